// Stand-in for the app's JSON web service (MBApi / ApiInterface): data in memory, loaded from seed.json.
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const zlib = require('zlib');
const qrcode = require('qrcode-generator');

const PORT = process.env.PORT ? Number(process.env.PORT) : 8470;  // 0: any free port
const HOUR = 3600e3, DAY = 24 * HOUR;
const now = () => Date.now();
let site = '';  // http://<host the request came to>, for the links the service hands out
let db = {};

// ---------------------------------------------------------------- small helpers
class AppError extends Error {
    constructor(friendly, developer, type = 1) { super(developer || friendly); this.friendly = friendly; this.type = type; }
}
const fail = (friendly, developer, type) => { throw new AppError(friendly, developer, type); };
const mbResult = e => e ? { DeveloperErrorMsg: e.message, ErrorType: e.type, FriendlyErrorMsg: e.friendly, Success: false }
                        : { DeveloperErrorMsg: null, ErrorType: 0, FriendlyErrorMsg: null, Success: true };
const list = table => Object.values(table);
const add = (table, key, obj, floor = 0) => {
    obj[key] = Math.max(floor, ...Object.keys(table).map(Number)) + 1;
    return (table[obj[key]] = obj);
};
const ids = v => (Array.isArray(v) ? v : String(v || '').split(',')).map(Number).filter(n => n > 0);
const asp = ms => ms == null ? null : `/Date(${ms})/`;
function toMs(v, base = now()) {  // "/Date(ms)/", ISO text, a number, or an offset like "+1d3h"
    if (v == null || v === '') return null;
    if (typeof v === 'number') return v;
    let m = /^\/Date\((-?\d+)/.exec(v);
    if (m) return Number(m[1]);
    m = /^([+-])(?:(\d+)d)?(?:(\d+)h)?$/.exec(v);
    if (m) return base + (m[1] === '-' ? -1 : 1) * ((Number(m[2]) || 0) * DAY + (Number(m[3]) || 0) * HOUR);
    const t = Date.parse(v);
    return isNaN(t) ? null : t;
}
function point(wkt) {  // "POINT (lng lat alt)" -> {lat, lng}
    const n = String(wkt || '').replace(/POINT\s*\(|\)/gi, '').trim().split(/\s+/).map(Number);
    return n.length >= 2 && !isNaN(n[0]) && !isNaN(n[1]) ? { lng: n[0], lat: n[1] } : null;
}
function km(a, b) {  // great-circle distance between two GPXWKT points
    a = point(a); b = point(b);
    if (!a || !b) return 0;
    const r = Math.PI / 180, dLat = (b.lat - a.lat) * r, dLng = (b.lng - a.lng) * r;
    const h = Math.sin(dLat / 2) ** 2 + Math.cos(a.lat * r) * Math.cos(b.lat * r) * Math.sin(dLng / 2) ** 2;
    return Math.round(12742 * Math.asin(Math.sqrt(h)) * 1000) / 1000;
}
const byDistance = (items, here, at) => items.sort((x, y) => km(here, at(x)) - km(here, at(y)));
const digits = p => { const d = String(p || '').replace(/\D/g, ''); return d.length === 11 && d[0] === '1' ? d.slice(1) : d; };
const cleanHandle = h => String(h || '').trim().replace(/^@/, '');

// ---------------------------------------------------------------- users, sessions, relations
const userByPhone = phone => list(db.users).filter(u => u.Phone === phone).sort((a, b) => b.Verified - a.Verified)[0];
const addUser = fields => add(db.users, 'AppUserID', { Verified: false, CreateDate: now(), ...fields });
const activated = u => !!(u.Verified && u.Handle);
function me(sessionId) {
    const u = db.users[db.sessions[sessionId]];
    return u || fail('Your session has expired. Please sign in again.', `Unknown SessionID ${sessionId}`, 2);
}
function login(u, existing) {
    const sid = crypto.randomUUID();
    db.sessions[sid] = u.AppUserID;
    return { IsExistingUser: existing, SessionID: sid, UserInfo: userInfo(u) };
}
function checkHandle(handle, u) {
    if (list(db.users).some(x => x !== u && x.Handle && x.Handle.toLowerCase() === handle.toLowerCase()))
        fail(`The username ${handle} is already taken. Please pick another one.`, `Handle ${handle} in use`);
}
function issueCode(phone) {
    db.codes[phone] = String(crypto.randomInt(1000, 10000));
    console.log(`verification code for ${phone}: ${db.codes[phone]}`);
}
const userInfo = u => ({ AppUserID: u.AppUserID, DisplayName: u.DisplayName, Email: u.Email, Handle: u.Handle,
    JoinDate: asp(u.CreateDate), PhoneNumber: u.Phone, Bio: u.Bio });
const names = u => { const [first, ...rest] = String(u.DisplayName || '').split(' '); return { FirstName: first, LastName: rest.join(' ') }; };
const userOut = u => ({ ...userInfo(u), ...names(u), Phone: u.Phone, CreateDate: asp(u.CreateDate), ModifyDate: asp(u.ModifyDate),
    FacebookID: u.FacebookID, Facebook: !!u.FacebookID, Activated: activated(u), StatusID: 1 });

const rel = (a, b) => (db.rels[a] || {})[b];
function setRel(a, b, StatusID) {
    const r = (db.rels[a] = db.rels[a] || {})[b] = rel(a, b) || { Favorite: false };
    r.StatusID = StatusID;
    return r;
}
const isFriend = (a, b) => (rel(a, b) || {}).StatusID === 1;
const relationOut = (uid, o) => ({ AppUserID: o.AppUserID, DisplayName: o.DisplayName, Handle: o.Handle, Email: o.Email,
    PhoneNumber: o.Phone, FacebookID: o.FacebookID, ...names(o), Activated: activated(o), Avatar: null,
    Favorite: rel(uid, o.AppUserID).Favorite, StatusID: rel(uid, o.AppUserID).StatusID });
const relations = uid => Object.keys(db.rels[uid] || {}).map(id => db.users[id]).filter(Boolean).map(o => relationOut(uid, o));
const friendsOf = uid => relations(uid).filter(r => r.StatusID === 1);

function notify(uid, type, message, meta) {
    add(db.notifications, 'id', { AppUserID: uid, NotificationTypeID: type, NotificationMessage: message,
        NotificationMetadata: JSON.stringify(meta), NotificationDate: now(), IsRead: false });
    console.log(`notification for user ${uid}: ${message}`);
}
function phoneInvites(u, phones, labels, about) {  // no SMS can be sent: invitations are kept and logged
    (phones || []).forEach((p, i) => {
        db.invites.push({ ByAppUserID: u.AppUserID, Phone: digits(p), Name: (labels || [])[i], Date: now(), ...about });
        console.log(`invitation for ${digits(p)} from @${u.Handle}`);
    });
}

// ---------------------------------------------------------------- communities
const getCommunity = id => db.communities[id] || fail('This community no longer exists.', `No community ${id}`, 3);
const isMember = (c, uid) => !!c && c.Members.includes(uid);
function checkOwner(ownerId, u, what) {
    if (ownerId !== u.AppUserID) fail(`Only the ${what}'s creator can do that.`, `User ${u.AppUserID} does not own this ${what}`, 4);
}
// A community's Hash, set once when it is made: its name's letters and digits, with its ID added where another holds them.
function hashFor(c) {
    const h = c.Name.toLowerCase().replace(/[^a-z0-9]/g, '');
    return list(db.communities).some(x => x !== c && x.Hash === h) ? h + c.UserGroupID : h;
}
function communityOut(c, uid) {
    const { Members, Tags, FeatureTypes, AdData, LinkText, LinkURL, ...fields } = c;
    const convo = findConvo('group', c.UserGroupID);
    return { ...fields, CreateDate: asp(c.CreateDate), ModifyDate: asp(c.ModifyDate), ConvoID: convo ? convo.ConvoID : 0,
        MemberCount: Members.length, IsOwned: c.OwnerAppUserId === uid, IsJoined: isMember(c, uid), Microsite: `${site}/c/${c.UserGroupID}` };
}
function communityDetail(c, uid) {
    return { ...communityOut(c, uid), Tags: c.Tags, FeatureTypes: c.FeatureTypes, AdData: c.AdData, LinkText: c.LinkText, LinkURL: c.LinkURL,
        ChildGroups: list(db.communities).filter(x => x.ParentUserGroupID === c.UserGroupID).map(x => communityOut(x, uid)),
        IsSetUserMember: true, IsUserMember: isMember(c, uid), Roster: c.Members.map(id => db.users[id]).filter(Boolean).map(userOut),
        MeetBalls: upcoming(uid).filter(e => e.CommunityIDs.includes(c.UserGroupID)).map(e => eventOut(e, uid)) };
}
function enroll(c, u, userIds, offPlatform) {
    for (const id of ids(userIds)) {
        if (!db.users[id] || isMember(c, id)) continue;
        c.Members.push(id);
        notify(id, 6, `${u.DisplayName} added you to ${c.Name}`, { ID: c.UserGroupID });
    }
    phoneInvites(u, (offPlatform || []).map(o => o.PhoneNumber), (offPlatform || []).map(o => o.Name), { UserGroupID: c.UserGroupID });
}
const GROUP_FIELDS = ['Name', 'Description', 'IsActive', 'UserGroupGPXWKT', 'IsPublic', 'IsOpen', 'BackgroundLink', 'IconLink',
    'Location', 'URL', 'ParentUserGroupID', 'UserGroupTypeID'];
const pick = (b, fields) => Object.fromEntries(fields.filter(f => b[f] != null).map(f => [f, b[f]]));

// ---------------------------------------------------------------- events
const ended = e => e.EndDate != null && e.EndDate < now();
const canSee = (e, uid) => !e.Private || e.OwnerAppUserID === uid || uid in e.Attendees
    || e.CommunityIDs.some(c => isMember(db.communities[c], uid));
const going = (e, uid) => e.Attendees[uid] === true || e.OwnerAppUserID === uid;
function getEvent(id, uid) {
    const e = db.events[id] || fail('This event no longer exists.', `No event ${id}`, 3);
    if (uid != null && !canSee(e, uid)) fail('This event is private.', `User ${uid} may not see event ${id}`, 4);
    return e;
}
const topEvents = uid => list(db.events).filter(e => !e.ParentID && canSee(e, uid));
const subEvents = e => list(db.events).filter(x => x.ParentID === e.BrivovexID).sort((a, b) => a.StartDate - b.StartDate);
const upcoming = uid => topEvents(uid).filter(e => !ended(e)).sort((a, b) => a.StartDate - b.StartDate);
function eventOut(e, uid, here) {
    const { Attendees, CommunityIDs, Hashtags, FeatureTypes, AdData, LinkText, LinkURL, ParentID, ...fields } = e;
    const groups = CommunityIDs.filter(id => db.communities[id]);
    const convo = findConvo('event', e.BrivovexID);
    return { ...fields, StartDate: asp(e.StartDate), EndDate: asp(e.EndDate), SortDate: asp(e.StartDate), CreateDate: asp(e.CreateDate),
        ModifyDate: asp(e.ModifyDate), BrivovexDescription: e.Description, OwnerDisplayName: (db.users[e.OwnerAppUserID] || {}).DisplayName,
        IsOwner: e.OwnerAppUserID === uid, IsOwned: e.OwnerAppUserID === uid, IsJoined: Attendees[uid] === true,
        HasChildEvents: subEvents(e).length > 0, PublishedGroupIDs: groups, IsCommunityEvent: groups.length > 0,
        UserGroupID: groups[0] || 0, UserGroupName: groups.length ? db.communities[groups[0]].Name : null,
        Microsite: `${site}/e/${e.BrivovexID}`, DistanceKM: here ? km(here, e.GPXWKT) : 0,
        NewMessages: !!convo && unread(convo, uid) };
}
function invite(e, u, userIds, phones, phoneNames) {
    for (const id of ids(userIds)) {
        if (!db.users[id] || id in e.Attendees) continue;
        e.Attendees[id] = false;
        notify(id, 4, `${u.DisplayName} invited you to ${e.BrivovexName}`, { ID: e.BrivovexID });
    }
    phoneInvites(u, phones, phoneNames, { BrivovexID: e.BrivovexID });
}
const subVenuesOf = vid => list(db.subVenues).filter(s => s.VenueID === vid);
const typesOf = vid => [...new Set(subVenuesOf(vid).map(s => s.SubvenueTypeID))].map(t => db.types[t]).filter(Boolean)
    .map(t => ({ ...t, IconLink: t.IconLink || `${site}/icons/${t.SubvenueTypeID}.png` }));
// a 1x1 PNG served as every type's icon when the seed names none
const ICON = Buffer.from('iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==', 'base64');
function venueInfo(v) {
    return { VenueID: v.VenueID, Name: v.VenueName, Address: v.Address1, City: v.City, State: v.State, ZipCode: v.ZipCode,
        Description: v.Description, GPXWKT: v.VenueGPXWKT };
}
const eventSubVenue = (s, here) => ({ Name: s.SubvenueName, TypeID: s.SubvenueTypeID, GPXWKT: s.SubvenueGPXWKT, Distance: km(here, s.SubvenueGPXWKT) });
const venueOut = (v, here) => ({ ...v, DistanceKM: km(here, v.VenueGPXWKT), HasSubvenueData: subVenuesOf(v.VenueID).length > 0 });

function explore(u, here, maxEvents = 20, maxVenues = 20, maxCommunities = 20, notJoined = false) {
    const uid = u.AppUserID;
    const events = byDistance(upcoming(uid).filter(e => !e.Private), here, e => e.GPXWKT);
    const groups = byDistance(list(db.communities).filter(c => c.IsPublic && c.IsActive && !(notJoined && isMember(c, uid))),
        here, c => c.UserGroupGPXWKT);
    return {
        Events: events.slice(0, maxEvents).map(e => eventOut(e, uid, here)),
        Communities: groups.slice(0, maxCommunities).map(c => communityOut(c, uid)),
        Venues: byDistance(list(db.venues), here, v => v.VenueGPXWKT).slice(0, maxVenues).map(v => venueOut(v, here))
    };
}

// ---------------------------------------------------------------- conversations
const findConvo = (kind, target) => list(db.convos).find(c => c.Kind === kind && c.TargetID === target);
const convoFor = (kind, target) => findConvo(kind, target)
    || add(db.convos, 'ConvoID', { Kind: kind, TargetID: target, Members: [], Messages: [], Read: {} });
function direct(a, b) {
    return list(db.convos).find(c => c.Kind === 'direct' && c.Members.includes(a) && c.Members.includes(b))
        || add(db.convos, 'ConvoID', { Kind: 'direct', Members: [a, b], Messages: [], Read: {} });
}
const unread = (c, uid) => c.Messages.some(m => m.SenderID !== uid && m.CreateDate > (c.Read[uid] || 0));
const lastTime = c => c.Messages.length ? c.Messages[c.Messages.length - 1].CreateDate : null;
function post(c, u, text) {
    if (!String(text || '').length) fail('Please type a message first.', 'Empty message');
    c.Messages.push({ SenderID: u.AppUserID, MessageText: text, CreateDate: now() });
    c.Read[u.AppUserID] = now();
}
function thread(c, uid, name) {
    const out = { ConvoName: name, MostRecentMessageTime: asp(lastTime(c)), Messages: c.Messages.map(m => {
        const s = db.users[m.SenderID] || {};
        return { SenderID: m.SenderID, DisplayName: s.DisplayName, Handle: s.Handle, MessageText: m.MessageText, CreateDate: asp(m.CreateDate) };
    }) };
    c.Read[uid] = now();
    return out;
}
const otherOf = (c, uid) => db.users[c.Members.find(id => id !== uid)] || {};
function directConvo(id, uid) {
    const c = db.convos[id];
    if (!c || c.Kind !== 'direct' || !c.Members.includes(uid)) fail('This conversation no longer exists.', `No conversation ${id} for user ${uid}`, 3);
    return c;
}
const unreadDirect = uid => list(db.convos).filter(c => c.Kind === 'direct' && c.Members.includes(uid) && unread(c, uid)).length;
function memberOf(c, u) {
    if (!isMember(c, u.AppUserID)) fail('Join this community to see and send its messages.', `User ${u.AppUserID} not in community ${c.UserGroupID}`, 4);
    return c;
}
function goingTo(e, u) {
    if (!going(e, u.AppUserID)) fail('Join this event first.', `User ${u.AppUserID} is not going to event ${e.BrivovexID}`, 4);
    return e;
}

// ---------------------------------------------------------------- live location
const position = uid => db.positions[uid] || {};
const activeShare = uid => list(db.shares).find(s => s.OwnerID === uid && s.EndTime > now());
const sees = (s, uid) => s.OwnerID === uid || s.Viewers.includes(uid) || isFriend(s.OwnerID, uid);
function shareEnd(b) {
    return toMs(b.EndTime) || fail('Please choose how long to share your location.', `Bad EndTime ${b.EndTime}`);
}
const shareOut = s => ({ StartTime: asp(s.StartTime), EndTime: asp(s.EndTime), MicroSiteLink: `${site}/l/${s.LiveShareID}` });

// ---------------------------------------------------------------- the service calls
// Each handler gets the JSON body, the path parameters and the query; what it returns is the Item.
const routes = [
    ['POST', 'SendVerificationCodeToPhone', b => {
        const phone = digits(b.PhoneNumber);
        if (phone.length < 10) fail('Please enter a valid phone number.', `Bad phone number ${b.PhoneNumber}`);
        issueCode(phone);
        return true;
    }],
    ['POST', 'VerifyPhone', b => {
        const phone = digits(b.PhoneNumber);
        if (!db.codes[phone] || db.codes[phone] !== String(b.VerificationCode || '').trim())
            fail("That code doesn't match the one we sent. Please check it and try again.", `Wrong verification code for ${phone}`);
        delete db.codes[phone];
        const u = userByPhone(phone) || addUser({ Phone: phone });
        const existing = u.Verified;
        u.Verified = true;
        return login(u, existing);
    }],
    ['POST', 'FacebookLogin', b => {
        if (!b.FbID) fail('Facebook sign-in failed. Please try again.', 'No FbID');
        const u = list(db.users).find(x => x.FacebookID === String(b.FbID)) || addUser({ FacebookID: String(b.FbID) });
        return login(u, u.Verified);
    }],
    ['POST', 'OnboardingFullFormRegister', b => {  // true: code sent to the phone; false: the form is incomplete
        const u = list(db.users).find(x => x.FacebookID === String(b.FbID))
            || fail('Please sign in with Facebook again.', `No user with FacebookID ${b.FbID}`, 3);
        const phone = digits(b.Phone), owner = userByPhone(phone), handle = cleanHandle(b.Handle);
        if (owner && owner !== u && owner.Verified)
            fail('This phone number already has an account. Sign in with your phone, then connect Facebook from your profile.',
                `Phone ${phone} belongs to user ${owner.AppUserID}`);
        if (handle) checkHandle(handle, u);
        Object.assign(u, pick({ DisplayName: b.DisplayName, Email: b.Email, Handle: handle || null, Phone: phone || null },
            ['DisplayName', 'Email', 'Handle', 'Phone']));
        if (!u.DisplayName || !u.Handle || !u.Email || !u.Phone) return false;
        issueCode(u.Phone);
        return true;
    }],
    ['POST', 'LinkFacebook', b => {
        const u = me(b.SessionID), other = list(db.users).find(x => x.FacebookID === String(b.FbID) && x !== u);
        if (other && other.Verified) fail('This Facebook account is connected to another user.', `FacebookID ${b.FbID} belongs to ${other.AppUserID}`);
        if (other) delete db.users[other.AppUserID];
        u.FacebookID = String(b.FbID);
        return true;
    }],
    ['POST', 'UpdateProfileInformation', b => {
        const u = me(b.SessionID), handle = cleanHandle(b.Handle), phone = digits(b.PhoneNumber);
        if (handle) checkHandle(handle, u);
        if (phone && phone !== u.Phone && (userByPhone(phone) || {}).Verified)
            fail('This phone number belongs to another account.', `Phone ${phone} in use`);
        Object.assign(u, pick({ Handle: handle || null, DisplayName: b.DisplayName || null, Email: b.Email || null,
            Phone: phone || null, Bio: b.Bio }, ['Handle', 'DisplayName', 'Email', 'Phone', 'Bio']), { ModifyDate: now() });
        return userInfo(u);
    }],
    ['GET', 'OnboardingCommunities/:SessionID', (b, p, q) =>
        explore(me(p.SessionID), q.GPXWKT, Number(q.MaxEvents) || 0, Number(q.MaxVenues) || 0, Number(q.MaxCommunities) || 0, true)],
    ['POST', 'SubscribeToCommunities', b => {
        const u = me(b.SessionID);
        for (const c of ids(b.CommunityIDs).map(getCommunity)) {
            if (isMember(c, u.AppUserID)) continue;
            if (!c.IsPublic) fail(`${c.Name} is private: ask its owner to add you.`, `Community ${c.UserGroupID} is private`, 4);
            c.Members.push(u.AppUserID);
            notify(c.OwnerAppUserId, 6, `${u.DisplayName} joined ${c.Name}`, { ID: c.UserGroupID });
        }
        return true;
    }],
    ['POST', 'UnsubscribeFromCommunities', b => {
        const u = me(b.SessionID);
        ids(b.CommunityIDs).map(getCommunity).forEach(c => { c.Members = c.Members.filter(id => id !== u.AppUserID); });
        return true;
    }],
    ['GET', 'ExploreSearchHome/:SessionID', (b, p, q) => explore(me(p.SessionID), q.GPXWKT)],
    ['GET', 'GetHomeLists/:SessionID', (b, p, q) => {
        const uid = me(p.SessionID).AppUserID, mine = list(db.communities).filter(c => isMember(c, uid));
        const mineEvent = e => uid in e.Attendees || e.OwnerAppUserID === uid || e.CommunityIDs.some(id => isMember(db.communities[id], uid));
        // besides the user's own events, public ones within 40 km of the user, marked IsExplore ("near me")
        const events = upcoming(uid).filter(e => mineEvent(e) || (!e.Private && point(q.GPXWKT) && km(q.GPXWKT, e.GPXWKT) <= 40));
        return { MyCommunities: mine.map(c => communityOut(c, uid)),
            MyUpcomingMeetBalls: events.map(e => ({ ...eventOut(e, uid, q.GPXWKT), IsExplore: !mineEvent(e) })),
            CountUnreadDirectMessages: unreadDirect(uid) };
    }],
    ['GET', 'HomeProfile/:SessionID', (b, p) => {
        const u = me(p.SessionID), uid = u.AppUserID, mine = upcoming(uid).filter(e => going(e, uid));
        return { User: userOut(u), CountFriends: friendsOf(uid).length, CountMeetBalls: mine.length,
            CountUnreadDirectMessages: unreadDirect(uid), MyUpcomingMeetBalls: mine.map(e => eventOut(e, uid, position(uid).GPXWKT)),
            ProfileUrlQrCode: `${site}/u/${u.Handle}/qr.png` };
    }],

    // friends
    ['POST', 'FriendsManagement', b => {  // cross-references the phone's contacts: users among them become friends
        const u = me(b.SessionID), phones = new Set((b.PhoneNumbers || []).map(digits));
        for (const o of list(db.users)) {
            if (o === u || !activated(o) || !phones.has(o.Phone) || rel(u.AppUserID, o.AppUserID)) continue;
            setRel(u.AppUserID, o.AppUserID, 1);
            setRel(o.AppUserID, u.AppUserID, 1);
        }
        return { Link: `${site}/u/${u.Handle}`, Relations: relations(u.AppUserID) };
    }],
    ['POST', 'SetFriendFavorite/:SessionID', (b, p, q) => {
        const r = rel(me(p.SessionID).AppUserID, Number(q.OtherUserID));
        if (!r || r.StatusID !== 1) fail('Only friends can be favorites.', `No friendship with ${q.OtherUserID}`, 3);
        r.Favorite = q.Favorite === 'true';
        return true;
    }],
    ['POST', 'BlockFriend', b => {
        const uid = me(b.SessionID).AppUserID, oid = Number(b.FriendAppUserID);
        if (!rel(uid, oid)) fail('This person is not in your friends list.', `No relation with ${oid}`, 3);
        setRel(uid, oid, b.Block ? 5 : 1);
        setRel(oid, uid, b.Block ? 6 : 1);
        return true;
    }],
    ['GET', 'SearchHandle', (b, p, q) => {
        const h = cleanHandle(q.Handle).toLowerCase();
        const o = list(db.users).find(x => activated(x) && x.Handle.toLowerCase() === h)
            || fail(`We couldn't find anyone called @${cleanHandle(q.Handle)}.`, `No handle ${q.Handle}`, 3);
        return { AppUserID: o.AppUserID, DisplayName: o.DisplayName, Handle: o.Handle };
    }],
    ['POST', 'CreateFriend/:SessionID', (b, p, q) => {
        const u = me(p.SessionID), o = db.users[q.AppUserID];
        if (!o || o === u) fail("We couldn't add this person.", `Bad AppUserID ${q.AppUserID}`, 3);
        if ((rel(o.AppUserID, u.AppUserID) || {}).StatusID === 5) fail("We couldn't add this person.", `Blocked by ${o.AppUserID}`, 4);
        setRel(u.AppUserID, o.AppUserID, 1);
        setRel(o.AppUserID, u.AppUserID, 1);
        notify(o.AppUserID, 7, `${u.DisplayName} added you as a friend`, { ID: u.AppUserID });
        return relationOut(u.AppUserID, o);
    }],
    ['GET', 'FriendsList/:SessionID', (b, p) => {
        const uid = me(p.SessionID).AppUserID, friends = friendsOf(uid);
        return { Friends: friends.filter(r => !r.Favorite), Favorites: friends.filter(r => r.Favorite),
            Communities: list(db.communities).filter(c => isMember(c, uid)).map(c => communityOut(c, uid)) };
    }],
    ['GET', 'Friends/:SessionID', (b, p) => {
        const uid = me(p.SessionID).AppUserID;
        return friendsOf(uid).map(r => ({ ...r, IsLive: !!activeShare(r.AppUserID) }));
    }, true],
    ['POST', 'InvitePhoneContacts', b => {
        phoneInvites(me(b.SessionID), b.PhoneNumbers);
        return (b.PhoneNumbers || []).length;
    }],

    // events
    ['POST', 'CreateBrivovex', b => {
        const u = me(b.SessionID);
        if (!String(b.BrivovexName || '').trim()) fail('Please give your event a name.', 'No BrivovexName');
        const start = toMs(b.StartDate) || now(), end = toMs(b.EndDate) || start + 3 * HOUR;
        if (end <= start) fail('The event has to end after it starts.', `EndDate ${b.EndDate} before StartDate ${b.StartDate}`);
        const e = add(db.events, 'BrivovexID', { ...pick(b, ['BrivovexName', 'Description', 'GPXWKT', 'Address', 'City', 'State', 'LocationName']),
            StartDate: start, EndDate: end, Private: !!b.IsPrivate, HasPicture: !!b.HasPicture, OwnerAppUserID: u.AppUserID,
            CreateDate: now(), CommunityIDs: ids(b.CommunityIDs).filter(id => db.communities[id]), Attendees: { [u.AppUserID]: true },
            Hashtags: [], FeatureTypes: { HasGroupChat: true }, AdData: { SponsorList: [] }, VenueID: 0 }, 1000);
        invite(e, u, b.OnPlatformInvitees, b.OffPlatformPhones, b.OffPlatformNames);
        for (const c of e.CommunityIDs.map(id => db.communities[id]))
            c.Members.filter(id => id !== u.AppUserID && !(id in e.Attendees))
                .forEach(id => notify(id, 4, `${u.DisplayName} posted ${e.BrivovexName} in ${c.Name}`, { ID: e.BrivovexID }));
        return { BrivovexID: e.BrivovexID, BrivovexName: e.BrivovexName, LocationName: e.LocationName, SiteLink: `${site}/e/${e.BrivovexID}` };
    }],
    ['POST', 'UpdateBrivovex', b => {
        const u = me(b.SessionID), e = getEvent(b.BrivovexID, u.AppUserID);
        checkOwner(e.OwnerAppUserID, u, 'event');
        Object.assign(e, pick(b, ['BrivovexName', 'Description', 'GPXWKT', 'Address', 'City', 'State', 'LocationName']),
            { Private: !!b.Private, HasPicture: !!b.HasPicture || e.HasPicture, ModifyDate: now() });
        e.StartDate = toMs(b.StartDate) || e.StartDate;
        e.EndDate = toMs(b.EndDate) || e.EndDate;
        return true;
    }],
    ['POST', 'InviteToBrivovex', b => {
        const u = me(b.SessionID), e = goingTo(getEvent(b.BrivovexID, u.AppUserID), u);
        invite(e, u, b.OnPlatformInvitees, b.OffPlatformPhones, b.OffPlatformNames);
        return true;
    }],
    ['POST', 'UpdateEventStatus/:SessionID', (b, p, q) => {  // Accept=true joins, false leaves
        const uid = me(p.SessionID).AppUserID, e = getEvent(Number(q.BrivovexID), uid);
        if (q.Accept === 'true') {
            if (ended(e)) fail('This event has already ended.', `Event ${e.BrivovexID} ended`);
            e.Attendees[uid] = true;
        } else {
            delete e.Attendees[uid];
            db.broadcasts[e.BrivovexID] = (db.broadcasts[e.BrivovexID] || []).filter(id => id !== uid);
        }
        return true;
    }],
    ['GET', 'JoinedEventsIds/:SessionID', (b, p) => {
        const uid = me(p.SessionID).AppUserID;
        return list(db.events).filter(e => e.Attendees[uid] === true).map(e => e.BrivovexID);
    }],
    ['GET', 'Hashtags/:BrivovexID', (b, p) => getEvent(p.BrivovexID).Hashtags],
    ['GET', 'Attendees/:SessionID', (b, p, q) => {
        const uid = me(p.SessionID).AppUserID, e = getEvent(Number(q.BrivovexID), uid);
        const live = db.broadcasts[e.BrivovexID] || [];
        const attendees = Object.entries(e.Attendees).map(([id, accepted]) => [db.users[id], accepted]).filter(([o]) => o)
            .map(([o, accepted]) => ({ AppUserID: o.AppUserID, DisplayName: o.DisplayName, Handle: o.Handle, PhoneNumber: o.Phone,
                IsAccepted: accepted, IsDeleted: false, NewMessageFrom: false,
                GPXWKT: live.includes(o.AppUserID) ? position(o.AppUserID).GPXWKT : null,
                TrackingDate: live.includes(o.AppUserID) ? asp(position(o.AppUserID).At) : null }));
        return { AllAttendeesCount: attendees.length, Attendees: attendees,
            Communities: e.CommunityIDs.filter(id => db.communities[id]).map(id => communityOut(db.communities[id], uid)) };
    }],
    ['GET', 'RichEventDetails/:BrivovexID/:SessionID', (b, p, q) => {
        const uid = me(p.SessionID).AppUserID, e = getEvent(p.BrivovexID, uid), v = db.venues[e.VenueID];
        const out = eventOut(e, uid, q.GPXWKT), owner = db.users[e.OwnerAppUserID] || {};
        return { ...out, OwnerID: e.OwnerAppUserID, MicroSite: out.Microsite, ImageURL: e.ImageURL || null, ChatDisabled: false,
            CountAttendees: Object.values(e.Attendees).filter(a => a).length, IsSetCountAttendees: true, IsSetHasChildEvents: true,
            OwnerDisplayName: owner.DisplayName, IsSetOwnerDisplayName: true, IsSetBackgroundLink: false,
            LinkText: e.LinkText, LinkURL: e.LinkURL, FeatureTypes: e.FeatureTypes, AdData: e.AdData,
            IsSetUserIsRegistered: true, UserIsRegistered: e.Attendees[uid] === true,
            SubEvents: subEvents(e).map(x => eventOut(x, uid, q.GPXWKT)),
            SubVenueTypes: v ? typesOf(v.VenueID).map(t => ({ SubvenueTypeID: t.SubvenueTypeID, SubvenueTypeName: t.SubvenueTypeName, IconLink: t.IconLink })) : [],
            SubVenues: v ? subVenuesOf(v.VenueID).map(s => eventSubVenue(s, q.GPXWKT)) : [],
            Venue: v ? venueInfo(v) : null };
    }],
    ['GET', 'EventDetails/:SessionID/:BrivovexID', (b, p, q) => {
        const uid = me(p.SessionID).AppUserID, e = getEvent(p.BrivovexID, uid), v = db.venues[e.VenueID];
        return { Event: eventOut(e, uid, q.GPXWKT), IsSetUserIsRegistered: true, UserIsRegistered: e.Attendees[uid] === true,
            SubEvents: subEvents(e).map(x => eventOut(x, uid, q.GPXWKT)),
            SubVenueTypes: v ? typesOf(v.VenueID).map(t => ({ TypeID: t.SubvenueTypeID, Name: t.SubvenueTypeName, IconLink: t.IconLink })) : [],
            Venue: v ? { ...venueInfo(v), SubVenues: subVenuesOf(v.VenueID).map(s => eventSubVenue(s, q.GPXWKT)) } : null };
    }],
    ['POST', 'DeleteEvent/:BrivoVexID/:SessionID', (b, p) => {
        const u = me(p.SessionID), e = getEvent(p.BrivoVexID, u.AppUserID);
        checkOwner(e.OwnerAppUserID, u, 'event');
        subEvents(e).concat(e).forEach(x => delete db.events[x.BrivovexID]);
        return true;
    }],
    ['POST', 'BackgroundRefresh/:EventID', (b, p) => {  // the event's picture was uploaded: refresh what depends on it
        Object.assign(getEvent(p.EventID), { HasPicture: true, ModifyDate: now() });
        return true;
    }],

    // communities
    ['GET', 'Communities/:SessionID', (b, p) => {
        const uid = me(p.SessionID).AppUserID;
        return list(db.communities).filter(c => isMember(c, uid) || c.OwnerAppUserId === uid).map(c => communityOut(c, uid));
    }],
    ['GET', 'CommunityDetails/:UserGroupID/:SessionID', (b, p) => {
        const uid = me(p.SessionID).AppUserID, c = getCommunity(p.UserGroupID);
        if (!c.IsPublic && !isMember(c, uid)) fail(`${c.Name} is private.`, `User ${uid} not in private community ${c.UserGroupID}`, 4);
        return communityDetail(c, uid);
    }],
    ['POST', 'CreateUserGroup', b => {
        const u = me(b.SessionID);
        if (!String(b.Name || '').trim()) fail('Please give your community a name.', 'No Name');
        const c = add(db.communities, 'UserGroupID', { IsActive: true, IsPublic: false, IsOpen: false, IsPro: false, ParentUserGroupID: 0,
            UserGroupTypeID: 1, ...pick(b, GROUP_FIELDS), OwnerAppUserId: u.AppUserID, Members: [u.AppUserID], Tags: [],
            FeatureTypes: { HasGroupChat: true, HasGroupMessaging: true }, AdData: { SponsorList: [] }, CreateDate: now() }, 1000);
        c.Hash = hashFor(c);
        enroll(c, u, b.OnPlatformInvitees, b.OffPlatformInvitees);
        return c.UserGroupID;
    }],
    ['POST', 'EditUserGroup', b => {
        const u = me(b.SessionID), c = getCommunity(b.UserGroupID);
        checkOwner(c.OwnerAppUserId, u, 'community');
        Object.assign(c, pick(b, GROUP_FIELDS), { ModifyDate: now() });
        return true;
    }],
    ['POST', 'EnrollUsers', b => {
        const u = me(b.SessionID);
        enroll(memberOf(getCommunity(b.UserGroupID), u), u, b.OnPlatformInvitees, b.OffPlatformInvitees);
        return true;
    }],
    ['POST', 'DeleteCommunity/:CommunityID/:SessionID', (b, p) => {
        const u = me(p.SessionID), c = getCommunity(p.CommunityID);
        checkOwner(c.OwnerAppUserId, u, 'community');
        delete db.communities[c.UserGroupID];
        list(db.events).forEach(e => { e.CommunityIDs = e.CommunityIDs.filter(id => id !== c.UserGroupID); });
        return true;
    }],

    // announcements
    ['GET', 'EventAnnouncements/:BrivoVexID/:SessionID', (b, p) => {
        const e = getEvent(p.BrivoVexID, me(p.SessionID).AppUserID);
        return announcements(a => a.PostedToBrivovexID === e.BrivovexID);
    }],
    ['GET', 'CommunityAnnouncements/:CommunityID/:SessionID', (b, p) => {
        me(p.SessionID);
        const c = getCommunity(p.CommunityID);
        return announcements(a => a.PostedToUserGroupID === c.UserGroupID);
    }],
    ['GET', 'Announcement/:AnnouncementID/:SessionID', (b, p) => {
        const uid = me(p.SessionID).AppUserID, a = db.announcements[p.AnnouncementID];
        if (!a || !a.IsActive) fail('This announcement is no longer available.', `No announcement ${p.AnnouncementID}`, 3);
        if (a.PostedToBrivovexID) getEvent(a.PostedToBrivovexID, uid);
        return announcementOut(a);
    }],

    // messages and notifications
    ['GET', 'Inbox/:SessionID', (b, p) => {
        const uid = me(p.SessionID).AppUserID;
        return list(db.convos).filter(c => c.Kind === 'direct' && c.Members.includes(uid) && c.Messages.length)
            .sort((x, y) => lastTime(y) - lastTime(x)).map(c => {
                const o = otherOf(c, uid);
                return { ConvoID: c.ConvoID, AppUserID: o.AppUserID, DisplayName: o.DisplayName, Handle: o.Handle,
                    ConvoName: o.DisplayName, NewMessage: unread(c, uid), LastMessageTime: asp(lastTime(c)) };
            });
    }],
    ['POST', 'StartConversation', b => {
        const u = me(b.SessionID), o = db.users[b.AppUserID];
        if (!o || o === u) fail("We couldn't find this person.", `Bad AppUserID ${b.AppUserID}`, 3);
        if ((rel(o.AppUserID, u.AppUserID) || {}).StatusID === 5) fail("You can't message this person.", `Blocked by ${o.AppUserID}`, 4);
        const c = direct(u.AppUserID, o.AppUserID);
        post(c, u, b.Message);
        notify(o.AppUserID, 2, `New message from ${u.DisplayName}: ${b.Message}`, { ID: c.ConvoID });
        return thread(c, u.AppUserID, o.DisplayName);
    }],
    ['POST', 'SendMessage', b => {
        const u = me(b.SessionID), c = directConvo(b.ConvoID, u.AppUserID), o = otherOf(c, u.AppUserID);
        if ((rel(o.AppUserID, u.AppUserID) || {}).StatusID === 5) fail("You can't message this person.", `Blocked by ${o.AppUserID}`, 4);
        post(c, u, b.MessageText);
        notify(o.AppUserID, 2, `New message from ${u.DisplayName}: ${b.MessageText}`, { ID: c.ConvoID });
        return true;
    }],
    ['POST', 'SendGroupMessage', b => {
        const u = me(b.SessionID), g = memberOf(getCommunity(b.TargetID), u);
        post(convoFor('group', g.UserGroupID), u, b.Message);
        return true;
    }],
    ['POST', 'SendBrivovexMessage', b => {
        const u = me(b.SessionID), e = goingTo(getEvent(b.BrivovexID, u.AppUserID), u);
        post(convoFor('event', e.BrivovexID), u, b.MessageText);
        Object.keys(e.Attendees).map(Number).concat(e.OwnerAppUserID)
            .filter((id, i, all) => id !== u.AppUserID && going(e, id) && all.indexOf(id) === i)
            .forEach(id => notify(id, 3, `${u.DisplayName} in ${e.BrivovexName}: ${b.MessageText}`, { ID: e.BrivovexID }));
        return true;
    }],
    ['GET', 'Conversation/:SessionID/:ConvoID', (b, p) => {
        const uid = me(p.SessionID).AppUserID, c = directConvo(p.ConvoID, uid);
        return thread(c, uid, otherOf(c, uid).DisplayName);
    }],
    ['GET', 'BrivovexConversation/:SessionID/:BrivovexID', (b, p) => {
        const uid = me(p.SessionID).AppUserID, e = getEvent(p.BrivovexID, uid);
        return thread(convoFor('event', e.BrivovexID), uid, e.BrivovexName);
    }],
    ['GET', 'GroupMessages/:UserGroupID/:SessionID', (b, p) => {
        const u = me(p.SessionID), g = memberOf(getCommunity(p.UserGroupID), u);
        return thread(convoFor('group', g.UserGroupID), u.AppUserID, g.Name);
    }],
    ['GET', 'RecentNotifications/:SessionID', (b, p) => {  // handing them out counts as reading them
        const uid = me(p.SessionID).AppUserID;
        const mine = list(db.notifications).filter(n => n.AppUserID === uid).sort((x, y) => y.id - x.id).slice(0, 50);
        const out = mine.map(({ id, ...n }) => ({ ...n, NotificationDate: asp(n.NotificationDate) }));
        mine.forEach(n => { n.IsRead = true; });
        return out;
    }],

    // event broadcasts and positions
    ['POST', 'PostLocation/:SessionID', (b, p, q) => {
        const uid = me(p.SessionID).AppUserID;
        if (!point(q.GPXWKT)) fail("We couldn't read your location.", `Bad GPXWKT ${q.GPXWKT}`);
        db.positions[uid] = { GPXWKT: q.GPXWKT, At: now() };
        return true;
    }],
    ['POST', 'StartBroadcast/:SessionID/:BrivovexID', (b, p) => {
        const u = me(p.SessionID), e = goingTo(getEvent(p.BrivovexID, u.AppUserID), u);
        const live = db.broadcasts[e.BrivovexID] = db.broadcasts[e.BrivovexID] || [];
        if (!live.includes(u.AppUserID)) live.push(u.AppUserID);
        return true;
    }],
    ['POST', 'EndBroadcast/:SessionID/:BrivovexID', (b, p) => {
        const uid = me(p.SessionID).AppUserID;
        db.broadcasts[p.BrivovexID] = (db.broadcasts[p.BrivovexID] || []).filter(id => id !== uid);
        return true;
    }],
    ['GET', 'LiveBroadcast/:SessionID/:BrivovexID', (b, p) => {
        const uid = me(p.SessionID).AppUserID, e = getEvent(p.BrivovexID, uid), o = db.users[e.OwnerAppUserID] || {};
        const live = (db.broadcasts[e.BrivovexID] || []).filter(id => id !== uid && position(id).GPXWKT && db.users[id]);
        return {
            LiveBroadcast: { LiveBroadcastID: e.BrivovexID, LiveBroadcastName: e.BrivovexName, Description: e.Description, GPXWKT: e.GPXWKT,
                LocationName: e.LocationName, OwnerID: e.OwnerAppUserID, OwnerDisplayName: o.DisplayName, OwnerHandle: o.Handle,
                Private: !!e.Private, StartDate: asp(e.StartDate), InGracePeriod: ended(e) && now() - e.EndDate < HOUR },
            Invitees: live.map(id => ({ UserID: id, Handle: db.users[id].Handle, GPXWKT: position(id).GPXWKT,
                BroadcastDate: asp(position(id).At), IsFriend: isFriend(uid, id) })),
            OwnerBroadcastDate: (db.broadcasts[e.BrivovexID] || []).includes(e.OwnerAppUserID) ? asp(position(e.OwnerAppUserID).At) : null,
            SiteLink: `${site}/e/${e.BrivovexID}` };
    }],

    // live shares and pins
    ['POST', 'LiveShare', b => {  // starts a share, or sets the end of the running one (an end of now stops it)
        const u = me(b.SessionID), end = shareEnd(b);
        const s = activeShare(u.AppUserID)
            || add(db.shares, 'LiveShareID', { OwnerID: u.AppUserID, StartTime: now(), Viewers: [] });
        s.EndTime = end;
        return shareOut(s);
    }],
    ['POST', 'UpdateLiveShare', b => {
        const u = me(b.SessionID), s = activeShare(u.AppUserID)
            || fail("You aren't sharing your location right now.", `No active share for ${u.AppUserID}`, 3);
        s.EndTime = shareEnd(b);
        return asp(s.EndTime);
    }],
    ['POST', 'LiveShareNotify', b => {
        const u = me(b.SessionID), s = activeShare(u.AppUserID)
            || fail("You aren't sharing your location right now.", `No active share for ${u.AppUserID}`, 3);
        for (const id of ids(b.AppUsers).filter(id => db.users[id] && !s.Viewers.includes(id))) {
            s.Viewers.push(id);
            notify(id, 8, `${u.DisplayName} is sharing their location with you`, { ID: s.LiveShareID, LiveShareID: s.LiveShareID });
        }
        return true;
    }],
    ['GET', 'LiveShareInfo/:LiveShareID/:SessionID', (b, p) => {
        const uid = me(p.SessionID).AppUserID, s = db.shares[p.LiveShareID];
        if (!s || !sees(s, uid)) fail('This location share is not available.', `No share ${p.LiveShareID} for ${uid}`, 3);
        const o = db.users[s.OwnerID] || {};
        return { LiveShareID: s.LiveShareID, OwnerID: s.OwnerID, OwnerDisplayName: o.DisplayName, OwnerHandle: o.Handle, OwnerAvatarURL: null,
            GPXWKT: position(s.OwnerID).GPXWKT, BroadcastDate: asp(position(s.OwnerID).At), EndDate: asp(s.EndTime) };
    }],
    ['GET', 'LiveMapShare/:SessionID', (b, p) => {
        const uid = me(p.SessionID).AppUserID;
        const shares = list(db.shares).filter(s => s.OwnerID !== uid && s.EndTime > now() && sees(s, uid) && position(s.OwnerID).GPXWKT);
        const pins = list(db.pins);
        return {
            FriendsPositions: shares.map(s => ({ OwnerID: s.OwnerID, OwnerDisplayName: (db.users[s.OwnerID] || {}).DisplayName,
                GPXWKT: position(s.OwnerID).GPXWKT, BroadcastDate: asp(position(s.OwnerID).At) })),
            SharedPins: pins.filter(x => x.IsShared && x.AppUserID !== uid && isFriend(x.AppUserID, uid)).map(x => ({ PinID: x.PinID,
                PinName: x.PinName, PinGPXWKT: x.PinGPXWKT, AppUserID: x.AppUserID, OwnerDisplayName: (db.users[x.AppUserID] || {}).DisplayName })),
            // the caller's own pins carry no AppUserID: the app offers to delete a pin whose AppUserID is 0
            UserPins: pins.filter(x => x.AppUserID === uid).map(x => ({ PinID: x.PinID, PinName: x.PinName, PinGPXWKT: x.PinGPXWKT })) };
    }],
    ['POST', 'LiveShareAcknowledge', b => {
        const uid = me(b.SessionID).AppUserID, s = activeShare(Number(b.ShareAppUserID));
        if (s) s.Acknowledged = { ...s.Acknowledged, [uid]: now() };
        return !!s;
    }],
    ['POST', 'LiveShareDropPin', b => {
        const u = me(b.SessionID);
        if (!point(b.GPXWKT)) fail("We couldn't read the pin's location.", `Bad GPXWKT ${b.GPXWKT}`);
        if (!String(b.PinName || '').trim()) fail('Please give the pin a name.', 'No PinName');
        return add(db.pins, 'PinID', { AppUserID: u.AppUserID, PinName: b.PinName, PinGPXWKT: b.GPXWKT, IsShared: !!b.IsShared }).PinID;
    }],
    ['POST', 'LiveShareDeletePin', b => {
        const uid = me(b.SessionID).AppUserID, pin = db.pins[b.PinID];
        if (!pin || pin.AppUserID !== uid) fail('This pin is already gone.', `No pin ${b.PinID} of user ${uid}`, 3);
        delete db.pins[pin.PinID];
        return true;
    }],

    // places, search, logs
    ['GET', 'VenueMapData/:VenueID/:SessionID', (b, p, q) => {
        me(p.SessionID);
        const v = db.venues[p.VenueID] || fail("We couldn't find this place.", `No venue ${p.VenueID}`, 3);
        return { Venue: { ...v, SubVenues: subVenuesOf(v.VenueID).map(({ VenueID, ...s }) => ({ ...s, DistanceKM: km(q.Location, s.SubvenueGPXWKT) })) },
            SubVenueTypes: typesOf(v.VenueID) };
    }],
    ['POST', 'Search', b => {
        const uid = me(b.SessionID).AppUserID, here = position(uid).GPXWKT, text = String(b.Criteria || '').toLowerCase();
        const hit = (...fields) => fields.flat().some(f => String(f || '').toLowerCase().includes(text));
        const events = !b.SearchEvents ? [] : topEvents(uid).filter(e => (ended(e) ? b.IncludePast : b.IncludeFuture)
            && hit(e.BrivovexName, e.Description, e.LocationName, e.City, e.Hashtags)).sort((x, y) => x.StartDate - y.StartDate);
        const groups = !b.SearchCommunities ? [] : list(db.communities).filter(c => (c.IsPublic || isMember(c, uid))
            && hit(c.Name, c.Description, c.Location, c.Tags));
        const places = !b.SearchPlaces ? [] : list(db.venues).filter(v => hit(v.VenueName, v.Description, v.City, v.Address1));
        return { MeetBalls: events.map(e => eventOut(e, uid, here)), BrivoVexTotalMatches: events.length,
            Communities: groups.map(c => communityOut(c, uid)), CommunitiesTotalMatches: groups.length,
            Places: byDistance(places, here, v => v.VenueGPXWKT).map(v => venueOut(v, here)), PlacesTotalMatches: places.length };
    }],
    ['POST', 'LogBeacon', b => {
        const entry = { ...b, AppUserID: me(b.SessionID).AppUserID, Date: now() };
        delete entry.SessionID;
        db.beacons.push(entry);
        return db.beacons.length;
    }],
    ['POST', 'ContestRegisterUser', b => {
        const uid = me(b.SessionID).AppUserID, entrants = db.contests[b.ContestID] = db.contests[b.ContestID] || [];
        if (!entrants.includes(uid)) entrants.push(uid);
        return { ContestID: b.ContestID, AppUserID: uid, CountEntrants: entrants.length };
    }]
].map(([method, pattern, handler, array]) => ({ method, parts: pattern.split('/'), handler, array }));

function announcements(test) {
    return list(db.announcements).filter(a => a.IsActive && test(a))
        .sort((x, y) => (y.IsPinned - x.IsPinned) || (y.CreateDate - x.CreateDate)).map(announcementOut);
}
const announcementOut = a => ({ PostedByUserGroupID: 0, PostedToBrivovexID: 0, PostedToUserGroupID: 0, ...a,
    CreateDate: asp(a.CreateDate), ModifyDate: asp(a.ModifyDate) });

// A black-on-white PNG of the QR code of the text, 8 pixels a module, with a 4-module margin.
function qrPng(text) {
    const qr = qrcode(0, 'M');
    qr.addData(text);
    qr.make();
    const n = qr.getModuleCount(), side = (n + 8) * 8, raw = Buffer.alloc(side * (side + 1), 255);
    for (let y = 0; y < side; y++) {
        raw[y * (side + 1)] = 0;
        for (let x = 0; x < side; x++) {
            const r = Math.floor(y / 8) - 4, c = Math.floor(x / 8) - 4;
            if (r >= 0 && c >= 0 && r < n && c < n && qr.isDark(r, c)) raw[y * (side + 1) + 1 + x] = 0;
        }
    }
    const chunk = (type, data) => {
        const len = Buffer.alloc(4), crc = Buffer.alloc(4), body = Buffer.concat([Buffer.from(type), data]);
        len.writeUInt32BE(data.length);
        crc.writeUInt32BE(zlib.crc32(body));
        return Buffer.concat([len, body, crc]);
    };
    const header = Buffer.alloc(13);
    header.writeUInt32BE(side, 0);
    header.writeUInt32BE(side, 4);
    header[8] = 8;  // 8-bit greyscale
    return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', header),
        chunk('IDAT', zlib.deflateSync(raw)), chunk('IEND', Buffer.alloc(0))]);
}

function route(method, segs) {
    for (const r of routes) {
        if (r.method !== method || r.parts.length !== segs.length) continue;
        const params = {};
        if (r.parts.every((part, i) => part[0] === ':' ? (params[part.slice(1)] = segs[i], true) : part === segs[i])) return { r, params };
    }
    return null;
}

// ---------------------------------------------------------------- seed data
function load(file) {
    const s = JSON.parse(fs.readFileSync(file, 'utf8'));
    const base = Math.floor(now() / HOUR) * HOUR, keyed = (rows, key) => Object.fromEntries(rows.map(x => [x[key], x]));
    db = { rels: {}, sessions: {}, codes: {}, convos: {}, notifications: {}, positions: {}, broadcasts: {}, shares: {}, pins: {},
        invites: [], beacons: [], contests: {} };
    db.users = keyed(s.users.map(u => ({ Verified: true, ...u, CreateDate: toMs(u.CreateDate, base) || base - 90 * DAY })), 'AppUserID');
    s.friends.forEach(([a, b]) => { setRel(a, b, 1); setRel(b, a, 1); });
    db.types = keyed(s.subVenueTypes, 'SubvenueTypeID');
    db.venues = keyed(s.venues.map(({ SubVenues, ...v }) => v), 'VenueID');
    db.subVenues = keyed(s.venues.flatMap(v => (v.SubVenues || []).map(x => ({ ...x, VenueID: v.VenueID }))), 'SubvenueID');
    db.communities = keyed(s.communities.map(c => ({ IsActive: true, IsPublic: true, IsOpen: true, IsPro: false, ParentUserGroupID: 0,
        UserGroupTypeID: 1, Members: [c.OwnerAppUserId], Tags: [], FeatureTypes: {}, AdData: { SponsorList: [] },
        ...c, CreateDate: toMs(c.CreateDate, base) || base - 60 * DAY })), 'UserGroupID');
    list(db.communities).forEach(c => { c.Hash = c.Hash || hashFor(c); });
    const event = (e, parent) => {
        const { SubEvents, Going, Invited, ...fields } = e;
        return { Private: false, HasPicture: false, IsFeatured: false, VenueID: 0, CommunityIDs: [], Hashtags: [],
            FeatureTypes: { HasGroupChat: true }, AdData: { SponsorList: [] },
            ...(parent && { ParentID: parent.BrivovexID, OwnerAppUserID: parent.OwnerAppUserID, GPXWKT: parent.GPXWKT,
                Address: parent.Address, City: parent.City, State: parent.State }),
            ...fields, StartDate: toMs(e.StartDate, base), EndDate: toMs(e.EndDate, base), CreateDate: base - 7 * DAY,
            Attendees: Object.fromEntries([...(Invited || []).map(id => [id, false]), ...(Going || []).map(id => [id, true])]) };
    };
    db.events = keyed(s.events.flatMap(e => [event(e), ...(e.SubEvents || []).map(x => event(x, e))]), 'BrivovexID');
    db.announcements = keyed(s.announcements.map(a => ({ IsActive: true, IsPinned: false, ...a, CreateDate: toMs(a.CreateDate, base) || base })),
        'AnnouncementID');
}

// ---------------------------------------------------------------- the server
function serve(req, res, raw) {
    const url = new URL(req.url, 'http://localhost');
    const query = Object.fromEntries(url.searchParams);
    site = `http://${req.headers.host}`;
    let status = 200, out;
    const qr = req.method === 'GET' && /^\/u\/([^/]+)\/qr\.png$/.exec(url.pathname);
    if (qr) {  // the profile's QR code (HomeProfile's ProfileUrlQrCode): an image of the profile's link
        const png = qrPng(`${site}/u/${qr[1]}`);
        res.writeHead(200, { 'Content-Type': 'image/png', 'Content-Length': png.length });
        return res.end(png);
    }
    if (req.method === 'GET' && url.pathname === '/_dev/code') {
        // Stand-in only, no such call in the real service: the last verification code sent to a phone,
        // for tests and the start command, since no SMS can be sent.
        const code = db.codes[digits(query.phone)];
        status = code ? 200 : 404;
        out = { phone: digits(query.phone), code: code || null };
    } else if (req.method === 'GET' && url.pathname.startsWith('/icons/')) {
        res.writeHead(200, { 'Content-Type': 'image/png', 'Content-Length': ICON.length });
        return res.end(ICON);
    } else if (req.method === 'POST' && url.pathname === '/_dev/reset') {
        // Stand-in only: back to the seed data, so each test starts from the same state.
        load(path.join(__dirname, 'seed.json'));
        out = { reset: true };
    } else {
        try {
            const segs = url.pathname.replace(/^\/+|\/+$/g, '').split('/').map(decodeURIComponent);
            const found = route(req.method, segs) || fail('Something went wrong. Please try again.', `No service ${req.method} ${url.pathname}`, 404);
            const item = found.r.handler(raw ? JSON.parse(raw) : {}, found.params, query);
            out = found.r.array ? { Item: null, Items: item, MBResult: mbResult() } : { Item: item, MBResult: mbResult() };
        } catch (e) {
            const err = e instanceof AppError ? e
                : new AppError('Something went wrong. Please try again.', String(e), e instanceof SyntaxError ? 400 : 500);
            if (err !== e) console.error(e);
            status = err.type >= 400 ? err.type : 200;
            out = { Item: null, MBResult: mbResult(err) };
        }
        console.log(`${req.method} ${url.pathname} -> ${out.MBResult.Success ? 'ok' : 'refused: ' + out.MBResult.DeveloperErrorMsg}`);
    }
    const body = JSON.stringify(out);
    res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(body) });
    res.end(body);
}

load(path.join(__dirname, 'seed.json'));
const server = http.createServer((req, res) => {
    let raw = '';
    req.setEncoding('utf8');
    req.on('data', chunk => { raw += chunk; });
    req.on('end', () => serve(req, res, raw));
});
server.listen(PORT, '127.0.0.1', () => console.log(`web service stand-in listening on http://127.0.0.1:${server.address().port}/`));
