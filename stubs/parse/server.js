// Local Parse server for the app (stands in for the hosted Parse backend): parse-server on PostgreSQL.
const fs = require('fs');
const path = require('path');

const port = parseInt(process.env.PARSE_PORT || '1337', 10);
const dataDir = process.env.PARSE_DATA_DIR || '/tmp/brivovex-parse';
const databaseURI = process.env.PARSE_DATABASE_URI
    || 'postgres://brivovex:brivovex@127.0.0.1:5432/brivovex_parse';

// The files adapter keeps uploads under <cwd>/files, and parse-server's default logger writes to
// <cwd>/logs when loaded, so move to the data folder first.
fs.mkdirSync(dataDir, { recursive: true });
process.chdir(dataDir);
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

ParseServer.startApp({
    appId: 'brivovex',
    masterKey: 'brivovex-master',
    databaseURI,
    host: '127.0.0.1',
    port,
    mountPath: '/parse',
    serverURL: `http://127.0.0.1:${port}/parse`,
    filesAdapter: new FSFilesAdapter(),
    fileUpload: { enableForPublic: true, enableForAnonymousUser: true, enableForAuthenticatedUser: true },
    allowClientClassCreation: true,
    encodeParseObjectInCloudFunction: true,
    enableInsecureAuthAdapters: false,
}).then(() => {
    console.log(`parse-server listening on http://127.0.0.1:${port}/parse, files in ${path.join(dataDir, 'files')}`);
}).catch((e) => {
    console.error(e);
    process.exit(1);
});
