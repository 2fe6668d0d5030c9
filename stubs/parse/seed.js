// Seeds the local Parse server (stands in for the hosted Parse data) from seed.json, with the master key.
// A row found by its key columns is kept when its values match the seed and its images still load;
// otherwise it is rewritten. Images are tiny solid-colour PNGs made here and uploaded as Parse files.
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');

const serverURL = process.env.PARSE_SERVER_URL
    || `http://127.0.0.1:${process.env.PARSE_PORT || '1337'}/parse`;
const headers = {
    'X-Parse-Application-Id': 'brivovex',
    'X-Parse-Master-Key': 'brivovex-master',
};
const seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));

const crcTable = Array.from({ length: 256 }, (_, n) => {
    let c = n;
    for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
    return c >>> 0;
});

function crc32(buf) {
    let c = 0xffffffff;
    for (const b of buf) c = crcTable[(c ^ b) & 0xff] ^ (c >>> 8);
    return (c ^ 0xffffffff) >>> 0;
}

function chunk(type, data) {
    const len = Buffer.alloc(4);
    len.writeUInt32BE(data.length);
    const body = Buffer.concat([Buffer.from(type, 'ascii'), data]);
    const crc = Buffer.alloc(4);
    crc.writeUInt32BE(crc32(body));
    return Buffer.concat([len, body, crc]);
}

// A 16x16 RGB PNG of one colour.
function solidPng([r, g, b], size = 16) {
    const ihdr = Buffer.alloc(13);
    ihdr.writeUInt32BE(size, 0);
    ihdr.writeUInt32BE(size, 4);
    ihdr[8] = 8; // bit depth
    ihdr[9] = 2; // truecolour
    const row = Buffer.concat([Buffer.from([0]), Buffer.from(Array(size).fill([r, g, b]).flat())]);
    const raw = Buffer.concat(Array(size).fill(row));
    return Buffer.concat([
        Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
        chunk('IHDR', ihdr),
        chunk('IDAT', zlib.deflateSync(raw)),
        chunk('IEND', Buffer.alloc(0)),
    ]);
}

async function api(method, route, body) {
    const res = await fetch(serverURL + route, {
        method,
        headers: { ...headers, 'Content-Type': 'application/json' },
        body: body === undefined ? undefined : JSON.stringify(body),
    });
    const json = await res.json();
    if (!res.ok) throw new Error(`${method} ${route}: ${res.status} ${JSON.stringify(json)}`);
    return json;
}

const uploaded = {};
async function upload(image) {
    if (!uploaded[image]) {
        const res = await fetch(`${serverURL}/files/${image}.png`, {
            method: 'POST',
            headers: { ...headers, 'Content-Type': 'image/png' },
            body: solidPng(seed.images[image]),
        });
        if (!res.ok) throw new Error(`upload ${image}: ${res.status} ${await res.text()}`);
        uploaded[image] = await res.json(); // { name, url }
    }
    return uploaded[image];
}

const checked = {};
async function loads(url) {
    if (typeof url !== 'string' || !url.startsWith(`${serverURL}/files/`)) return false;
    if (checked[url] === undefined) {
        const res = await fetch(url);
        await res.arrayBuffer();
        checked[url] = res.ok;
    }
    return checked[url];
}

async function isCurrent(existing, row) {
    for (const [column, value] of Object.entries(row)) {
        const have = existing[column];
        if (value && value.imageUrl) {
            if (!(await loads(have))) return false;
        } else if (value && value.imageFile) {
            if (!have || have.__type !== 'File' || !(await loads(have.url))) return false;
        } else if (JSON.stringify(have) !== JSON.stringify(value)) {
            return false;
        }
    }
    return true;
}

async function resolve(row) {
    const out = {};
    for (const [column, value] of Object.entries(row)) {
        if (value && value.imageUrl) {
            out[column] = (await upload(value.imageUrl)).url;
        } else if (value && value.imageFile) {
            out[column] = { __type: 'File', name: (await upload(value.imageFile)).name };
        } else {
            out[column] = value;
        }
    }
    return out;
}

async function main() {
    const counts = { created: 0, updated: 0, kept: 0 };
    for (const [className, { key, rows }] of Object.entries(seed.classes)) {
        for (const row of rows) {
            const where = Object.fromEntries(key.map((k) => [k, row[k]]));
            const query = `?where=${encodeURIComponent(JSON.stringify(where))}&limit=1`;
            const [existing] = (await api('GET', `/classes/${className}${query}`)).results;
            if (!existing) {
                await api('POST', `/classes/${className}`, await resolve(row));
                counts.created++;
            } else if (await isCurrent(existing, row)) {
                counts.kept++;
            } else {
                await api('PUT', `/classes/${className}/${existing.objectId}`, await resolve(row));
                counts.updated++;
            }
        }
    }
    console.log(`seed: ${counts.created} created, ${counts.updated} updated, ${counts.kept} kept`);
}

main().catch((e) => {
    console.error(e.message || e);
    process.exit(1);
});
