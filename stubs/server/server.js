/*
 * Stub backend for say.hi.chat: a small working replacement for the app's REST + socket.io backend,
 * which can't be had. It serves both on one port of 127.0.0.1 and keeps accounts, friends, images,
 * reports and feedback in memory. The contract is the app's network code (network.OkHTTP,
 * socket.Events and the activities' socket listeners).
 *
 *   node server.js [settings.json]     PORT (default 8642) sets the port
 *
 * Settings (ads, upgrade, reportsToBlock) come from settings.json beside this file, or the file
 * given; PUT /settings with a JSON object replaces its top-level keys while the server runs.
 */
const crypto = require('crypto');
const fs = require('fs');
const http = require('http');
const path = require('path');
const busboy = require('busboy');
const { Jimp } = require('jimp');
const { Server } = require('socket.io');

const PORT = Number(process.env.PORT || 8642);
let settings = JSON.parse(fs.readFileSync(process.argv[2] || path.join(__dirname, 'settings.json'), 'utf8'));

const accounts = new Map(); // id -> account
const accountByDevice = new Map(); // deviceId -> id
const images = new Map(); // file name -> Buffer
const reports = [];
const feedback = [];

const PROFILE_FIELDS = ['username', 'about', 'gender', 'age', 'location', 'interests', 'defaultProfileId'];
const COLORS = ['#f57842', '#4287f5', '#42b883', '#a142f5', '#f54266', '#f5c242'];

function randomInt(n) {
  return crypto.randomInt(n);
}

function createAccount(deviceId) {
  const account = {
    id: crypto.randomUUID(),
    deviceId,
    username: 'User' + (1000 + randomInt(9000)),
    defaultBackgroundColor: COLORS[randomInt(COLORS.length)],
    defaultProfileId: 'n_user_men_' + (1 + randomInt(4)),
    isBlocked: false,
    isDeleted: false,
    friends: new Map(), // friendId -> { blocked }
  };
  accounts.set(account.id, account);
  accountByDevice.set(deviceId, account.id);
  return account;
}

/** The fields the app's User reads; isBlocked of a friend is set by the caller. */
function profile(account) {
  const { friends, ...fields } = account;
  return fields;
}

// ---------------------------------------------------------------- REST

function send(res, status, body) {
  res.writeHead(status, { 'Content-Type': 'application/json' });
  res.end(JSON.stringify(body));
}

function readJson(req) {
  return new Promise((resolve, reject) => {
    let data = '';
    req.on('data', (chunk) => (data += chunk));
    req.on('end', () => {
      try {
        resolve(data ? JSON.parse(data) : {});
      } catch (e) {
        reject(e);
      }
    });
  });
}

function readUpload(req) {
  return new Promise((resolve, reject) => {
    const fields = {};
    let file = null;
    const parser = busboy({ headers: req.headers });
    parser.on('field', (name, value) => (fields[name] = value));
    parser.on('file', (name, stream, info) => {
      const chunks = [];
      stream.on('data', (chunk) => chunks.push(chunk));
      stream.on('end', () => (file = { name: info.filename, data: Buffer.concat(chunks) }));
    });
    parser.on('close', () => resolve({ fields, file }));
    parser.on('error', reject);
    req.pipe(parser);
  });
}

function imageResponse(account) {
  if (!account.profileImageThumbnail) return { success: false, error: 'No profile image' };
  return {
    success: true,
    profileImageOriginal: account.profileImageOriginal,
    profileImageThumbnail: account.profileImageThumbnail,
    profileImageThumbnailBase64: images.get(account.profileImageThumbnail).toString('base64'),
  };
}

const routes = {
  'POST /account/sync': (body, req) => {
    if (!body.deviceId) return [400, { error: 'deviceId required' }];
    const id = accountByDevice.get(body.deviceId);
    const account = id ? accounts.get(id) : createAccount(body.deviceId);
    const base = 'http://' + req.headers.host;
    const friendList = [];
    for (const [friendId, entry] of account.friends) {
      if (accounts.has(friendId)) friendList.push({ ...profile(accounts.get(friendId)), isBlocked: entry.blocked });
    }
    return [200, {
      ...profile(account),
      friendList,
      adConfigs: settings.ads,
      upgradeConfig: settings.upgrade,
      featureConfig: { imageServiceUrl: base + '/image/upload', profileImageSource: base + '/images/' },
    }];
  },
  'POST /account/update': (body) => {
    const account = accounts.get(body.userId);
    if (!account) return [404, { error: 'No such account' }];
    if (body.hardDelete) {
      accounts.delete(account.id);
      accountByDevice.delete(account.deviceId);
    } else if (body.softDelete) {
      account.isDeleted = true;
    } else {
      for (const field of PROFILE_FIELDS) if (body[field] != null) account[field] = body[field];
    }
    return [200, { success: true }];
  },
  'POST /account/image': (body) => {
    const account = accounts.get(body.userId);
    if (!account) return [404, { error: 'No such account' }];
    return [200, imageResponse(account)];
  },
  'POST /friends/add': (body) => {
    const account = accounts.get(body.userId);
    const friend = accounts.get(body.friendId);
    if (!account || !friend || account === friend) return [404, { error: 'No such account' }];
    if (!account.friends.has(friend.id)) account.friends.set(friend.id, { blocked: false });
    return [200, { ...profile(friend), isBlocked: account.friends.get(friend.id).blocked }];
  },
  'POST /friends/sync': (body) => {
    const account = accounts.get(body.userId);
    const entry = account && account.friends.get(body.friendId);
    if (!entry) return [404, { error: 'Not a friend' }];
    if (body.type === 'BLOCK') entry.blocked = true;
    else if (body.type === 'UNBLOCK') entry.blocked = false;
    else if (body.type === 'DELETE') account.friends.delete(body.friendId);
    else return [400, { error: 'Unknown type' }];
    return [200, { success: true }];
  },
  'POST /report': (body) => {
    const account = accounts.get(body.userId);
    if (!account || !accounts.has(body.reporterId)) return [404, { error: 'No such account' }];
    reports.push({ reporterId: body.reporterId, userId: account.id, reason: body.reason, at: Date.now() });
    const count = reports.filter((r) => r.userId === account.id).length;
    if (!account.isBlocked && count >= settings.reportsToBlock) {
      account.isBlocked = true;
      io.to(account.id).emit('user_blocked', account.id);
    }
    return [200, { success: true }];
  },
  'POST /feedback': (body) => {
    if (!accounts.has(body.userId) || !body.text) return [400, { error: 'userId and text required' }];
    feedback.push({ userId: body.userId, text: body.text, at: Date.now() });
    return [200, { success: true }];
  },
  'GET /feedback': () => [200, feedback],
  'PUT /settings': (body) => {
    settings = { ...settings, ...body };
    return [200, settings];
  },
};

async function upload(req, res) {
  const { fields, file } = await readUpload(req);
  const account = accounts.get(fields.userId);
  if (!account || !file) return send(res, 400, { success: false, error: 'userId and image required' });
  let image;
  try {
    image = await Jimp.read(file.data);
  } catch (e) {
    return send(res, 200, { success: false, error: 'The file is not an image' });
  }
  const stamp = account.id + '-' + Date.now();
  const original = stamp + path.extname(file.name || '.png').toLowerCase();
  const thumbnail = stamp + '-thumb.png';
  images.set(original, file.data);
  images.set(thumbnail, await image.cover({ w: 128, h: 128 }).getBuffer('image/png'));
  account.profileImageOriginal = original;
  account.profileImageThumbnail = thumbnail;
  send(res, 200, imageResponse(account));
}

const server = http.createServer(async (req, res) => {
  try {
    const url = new URL(req.url, 'http://localhost');
    if (req.method === 'GET' && url.pathname.startsWith('/images/')) {
      const data = images.get(decodeURIComponent(url.pathname.slice('/images/'.length)));
      if (!data) return send(res, 404, { error: 'No such image' });
      res.writeHead(200, { 'Content-Type': 'application/octet-stream' });
      return res.end(data);
    }
    if (req.method === 'POST' && url.pathname === '/image/upload') return await upload(req, res);
    const route = routes[req.method + ' ' + url.pathname];
    if (!route) return send(res, 404, { error: 'Not found' });
    const [status, body] = route(await readJson(req), req);
    send(res, status, body);
  } catch (e) {
    send(res, 500, { error: String(e) });
  }
});

// ---------------------------------------------------------------- socket.io

const io = new Server(server);
const queued = new Map(); // userId -> [[event, ...args]] kept while that user is offline
let waiting = null; // the socket waiting for a random chat partner

function isOnline(userId) {
  const room = io.sockets.adapter.rooms.get(userId);
  return room !== undefined && room.size > 0;
}

/** Emits to a user's sockets, or queues the event until the user comes online. */
function deliver(userId, event, ...args) {
  if (isOnline(userId)) io.to(userId).emit(event, ...args);
  else {
    if (!queued.has(userId)) queued.set(userId, []);
    queued.get(userId).push([event, ...args]);
  }
}

function endRandomChat(socket) {
  if (waiting === socket) waiting = null;
  const partner = socket.data.partner;
  if (partner) {
    socket.data.partner = null;
    partner.data.partner = null;
    partner.emit('listen_chat_end');
  }
}

io.on('connection', (socket) => {
  socket.emit('connected');

  // friend chat
  socket.on('get_personal_room', (userId, friendIdsJson) => {
    const friendIds = JSON.parse(friendIdsJson || '[]');
    socket.data.userId = userId;
    socket.data.friendIds = friendIds;
    socket.join(userId);
    const status = {};
    for (const id of friendIds) {
      status[id] = String(isOnline(id));
      if (isOnline(id)) io.to(id).emit('friend_online_status', userId, true);
    }
    socket.emit('my_friends_status', JSON.stringify(status));
    for (const [event, ...args] of queued.get(userId) || []) socket.emit(event, ...args);
    queued.delete(userId);
  });
  socket.on('send_friend_msg', (receiverId, payloadJson) => {
    deliver(receiverId, 'receive_friend_msg', payloadJson);
    socket.emit('receive_msg_sent', payloadJson);
  });
  socket.on('send_friend_msg_status', (receiverId, statusJson) => {
    deliver(receiverId, 'receive_friend_msg_status', statusJson);
  });
  socket.on('send_friend_typing_start', (friendId) => {
    if (socket.data.userId) io.to(friendId).emit('receive_friend_typing_start', socket.data.userId);
  });
  socket.on('send_friend_typing_end', (friendId) => {
    if (socket.data.userId) io.to(friendId).emit('receive_friend_typing_end', socket.data.userId);
  });

  // random chat
  socket.on('get_a_room', (userId, username, unused, limit, userJson) => {
    endRandomChat(socket);
    socket.data.random = { userId, username, userJson };
    if (waiting && waiting.connected && waiting.data.random.userId !== userId) {
      const partner = waiting;
      waiting = null;
      const roomId = crypto.randomUUID();
      socket.data.partner = partner;
      partner.data.partner = socket;
      const a = socket.data.random;
      const b = partner.data.random;
      socket.emit('room_status', roomId, b.userId, b.username, '', 'true', b.userJson);
      partner.emit('room_status', roomId, a.userId, a.username, '', 'true', a.userJson);
    } else {
      waiting = socket;
    }
  });
  socket.on('send_message', (text, messageId) => {
    if (!socket.data.partner) return;
    socket.data.partner.emit('receive_message', text, messageId);
    socket.emit('receive_random_msg_status_sent', messageId);
  });
  socket.on('send_random_msg_status', (messageId, status) => {
    if (socket.data.partner) socket.data.partner.emit('receive_random_msg_status', messageId, status);
  });
  socket.on('trigger_typing_start', () => socket.data.partner && socket.data.partner.emit('listen_typing_start'));
  socket.on('trigger_typing_end', () => socket.data.partner && socket.data.partner.emit('listen_typing_end'));
  socket.on('trigger_chat_end', () => endRandomChat(socket));

  socket.on('disconnect', () => {
    endRandomChat(socket);
    const userId = socket.data.userId;
    if (userId && !isOnline(userId)) {
      for (const id of socket.data.friendIds) io.to(id).emit('friend_online_status', userId, false);
    }
  });
});

server.listen(PORT, '127.0.0.1', () => console.log('stub backend on http://127.0.0.1:' + PORT));
