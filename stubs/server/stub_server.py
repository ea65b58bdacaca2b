#!/usr/bin/env python3
"""Stand-in for the app's outside API servers, which can't be had here.

One small HTTP server on loopback that routes by path (hosts are ignored: the app's HTTP client sends every request
here when the system property alworld.api.base points at it). Records live in data/*.json; every answer is computed
from them and from the request. Each area's endpoints sit in a routes_*.py module beside this file.

    python3 stubs/server/stub_server.py [port]     (default 8765; 0 picks a free port)
It prints "PORT <n>" once it listens.
"""
import glob
import importlib.util
import json
import os
import sys
import threading
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

sys.modules.setdefault("stub_server", sys.modules[__name__])
HERE = os.path.dirname(os.path.abspath(__file__))
DATA = {os.path.basename(p)[:-5]: json.load(open(p, encoding="utf-8"))
        for p in sorted(glob.glob(os.path.join(HERE, "data", "*.json")))}
ROUTES = {}
LOCK = threading.Lock()


def route(*paths):
    """Registers a handler(req) -> JSON-able answer for each path."""
    def register(fn):
        for p in paths:
            ROUTES[p] = fn
        return fn
    return register


class Req:
    def __init__(self, path, query, body, content_type):
        self.path = path
        self.args = {k: v[-1] for k, v in urllib.parse.parse_qs(query, keep_blank_values=True).items()}
        self.json = {}
        if body:
            text = body.decode("utf-8")
            if "json" in content_type:
                self.json = json.loads(text)
                self.args.update({k: str(v) for k, v in self.json.items()})
            else:
                self.args.update({k: v[-1] for k, v in urllib.parse.parse_qs(text, keep_blank_values=True).items()})

    def get(self, key, default=""):
        return self.args.get(key, default)

    def int(self, key, default):
        try:
            return int(self.args.get(key, default))
        except ValueError:
            return default


def page(rows, number, size, first=1):
    """Rows of page `number` (counted from `first`) of `size` rows."""
    start = (number - first) * size
    return rows[max(start, 0):max(start, 0) + size] if size > 0 else []


class Handler(BaseHTTPRequestHandler):
    def handle_one(self):
        url = urllib.parse.urlsplit(self.path)
        path = url.path
        length = int(self.headers.get("Content-Length") or 0)
        req = Req(path, url.query, self.rfile.read(length) if length else b"", self.headers.get("Content-Type", ""))
        fn = ROUTES.get(path)
        prefix = path.rsplit("/", 1)[0] + "/*"
        if fn is None and prefix in ROUTES:
            fn = ROUTES[prefix]
        if fn is None:
            self.send_error(404, "no route for " + path)
            return
        with LOCK:
            answer = fn(req)
        body = json.dumps(answer, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    do_GET = do_POST = handle_one

    def log_message(self, fmt, *args):
        if os.environ.get("STUB_LOG"):
            sys.stderr.write("stub: " + fmt % args + "\n")


for module_path in sorted(glob.glob(os.path.join(HERE, "routes_*.py"))):
    spec = importlib.util.spec_from_file_location(os.path.basename(module_path)[:-3], module_path)
    spec.loader.exec_module(importlib.util.module_from_spec(spec))

if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler)
    print("PORT", server.server_address[1], flush=True)
    server.serve_forever()
