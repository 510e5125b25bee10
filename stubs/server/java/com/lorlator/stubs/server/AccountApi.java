package com.lorlator.stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.lorlator.stubs.server.ApiHandler.loggedIn;

/**
 * Withdrawal accounts and withdrawals (member host and its variants, account/*). Seed sections:
 * "accounts" {id, memberId, account, accountName, accountType (1 = Alipay), createTime,
 * lastUpdateTime}; "wallets" {memberId, balance, available, applyWithdrawCash} in fen.
 * A withdrawal to one of the user's accounts moves the amount from available to
 * applyWithdrawCash and is kept in the list "withdrawals".
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(ApiServer server) {
        server.route("/account/findByMemberId", loggedIn(AccountApi::list));
        server.route("/account/save", loggedIn((request, state, user) -> save(request, state, user, null)));
        server.route("/account/edit", loggedIn((request, state, user) -> {
            JSONObject account = accountOf(state, user, request.text("id"));
            return account == null ? ApiReply.fail("账户不存在") : save(request, state, user, account);
        }));
        server.route("/account/delete", loggedIn(AccountApi::delete));
        server.route("/account/withdraw", loggedIn(AccountApi::withdraw));
    }

    /** -> {result: [AccountBean] of the user, page}. */
    static ApiReply list(ApiRequest request, ApiState state, User user) {
        JSONArray mine = new JSONArray();
        for (Object o : state.list("accounts")) {
            if (user.id.equals(((JSONObject) o).getString("memberId"))) {
                mine.add(o);
            }
        }
        JSONObject page = new JSONObject(true);
        page.put("cur", 1);
        page.put("size", mine.size());
        page.put("total", mine.size());
        page.put("totalPage", 1);
        JSONObject data = new JSONObject(true);
        data.put("result", mine);
        data.put("page", page);
        return ApiReply.ok(data);
    }

    private static JSONObject accountOf(ApiState state, User user, String id) {
        for (Object o : state.list("accounts")) {
            JSONObject account = (JSONObject) o;
            if (account.getString("id").equals(id) && user.id.equals(account.getString("memberId"))) {
                return account;
            }
        }
        return null;
    }

    /** account, accountName, accountType -> AccountBean (a new one, or the edited one). */
    static ApiReply save(ApiRequest request, ApiState state, User user, JSONObject account) {
        if (request.text("account").isEmpty() || request.text("accountName").isEmpty()) {
            return ApiReply.fail("请输入支付宝账号和账户姓名");
        }
        long now = System.currentTimeMillis();
        if (account == null) {
            long id = 0;
            for (Object o : state.list("accounts")) {
                id = Math.max(id, ((JSONObject) o).getLongValue("id"));
            }
            account = new JSONObject(true);
            account.put("id", id + 1);
            account.put("memberId", user.id);
            account.put("createTime", now);
            state.list("accounts").add(account);
        }
        account.put("account", request.text("account"));
        account.put("accountName", request.text("accountName"));
        account.put("accountType", request.text("accountType").isEmpty() ? 1 : Integer.parseInt(request.text("accountType")));
        account.put("lastUpdateTime", now);
        return ApiReply.ok(account);
    }

    /** id -> the deleted AccountBean. */
    static ApiReply delete(ApiRequest request, ApiState state, User user) {
        JSONObject account = accountOf(state, user, request.text("id"));
        if (account == null) {
            return ApiReply.fail("账户不存在");
        }
        state.list("accounts").remove(account);
        return ApiReply.ok("删除成功", account);
    }

    /** accountId, accountNo, accountName, accountType, amount (fen) -> WalletBean after the withdrawal. */
    static ApiReply withdraw(ApiRequest request, ApiState state, User user) {
        JSONObject account = accountOf(state, user, request.text("accountId"));
        if (account == null) {
            return ApiReply.fail("请选择提现账户");
        }
        long amount;
        try {
            amount = Long.parseLong(request.text("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return ApiReply.fail("申请提现金额必需大于零");
        }
        JSONObject wallet = ProfileApi.byMember(state, "wallets", user);
        if (wallet == null || wallet.getLongValue("available") < amount) {
            return ApiReply.fail("可提现余额不足");
        }
        wallet.put("available", wallet.getLongValue("available") - amount);
        wallet.put("applyWithdrawCash", wallet.getLongValue("applyWithdrawCash") + amount);
        JSONObject withdrawal = new JSONObject(true);
        withdrawal.put("memberId", user.id);
        withdrawal.put("accountId", account.get("id"));
        withdrawal.put("account", account.getString("account"));
        withdrawal.put("amount", amount);
        withdrawal.put("createTime", System.currentTimeMillis());
        state.list("withdrawals").add(withdrawal);
        return ApiReply.ok("申请提现成功", wallet);
    }
}
