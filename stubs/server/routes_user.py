"""Accounts: /userRegister/reg and /userRegister/login (users registered at run time are kept in memory)."""
from stub_server import DATA, route

USERS = DATA["users"]


@route("/userRegister/reg")
def register(req):
    phone, password = req.get("phone"), req.get("password")
    if not phone or not password:
        return {"code": 1, "msg": "手机号和密码不能为空"}
    if any(u["phone"] == phone for u in USERS):
        return {"code": 1, "msg": "该手机号已注册"}
    user = {"id": max([u["id"] for u in USERS] + [0]) + 1, "phone": phone, "password": password,
            "name": "用户" + phone[-4:], "headimg": ""}
    USERS.append(user)
    return {"code": 0, "msg": "注册成功", "data": {k: user[k] for k in ("id", "phone", "name", "headimg")}}


@route("/userRegister/login")
def login(req):
    user = next((u for u in USERS if u["phone"] == req.get("phone")), None)
    if user is None:
        return {"code": 2, "msg": "账号不存在"}
    if user["password"] != req.get("password"):
        return {"code": 3, "msg": "密码错误"}
    return {"code": 0, "msg": "登录成功", "data": {k: user[k] for k in ("id", "phone", "name", "headimg")}}
