package com.lorlator.stubs.server;

import static com.lorlator.stubs.server.ApiHandler.loggedIn;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Stand-in for the billing service the app hands payments to (ApiConfig GET_ALIPAY_QRCODE,
 * PAY_URL, QUERY_PAY_STATUS): the QR code a customer scans to pay an order, the charge the courier
 * creates to pay collected cash (Ping++), and the pay status of an order. Nobody pays here: an
 * order stays "unpaid" until a test calls {@link #markPaid(ApiServer, String)}.
 *
 * State: the orders of "orders" (the amount due is their "discountPrice" in fen, else "price");
 * paid orders get payStatus 2, and one waiting for pickup goes out for delivery as its pickup does;
 * charges created are kept in "charges".
 */
public final class PayApi {
    /** OrderBean/DeliveryPriceBean payStatus of a paid order. */
    static final int PAY_STATUS_PAID = 2;

    private PayApi() {
    }

    static void register(ApiServer server) {
        // BillActivity, MyOrderAdapter: JsonBean<PayStatus> {status: paid|unpaid}
        server.routePrefix("/order/payStatus/", loggedIn(PayApi::payStatus));
        // BillActivity, MyOrderAdapter: the image, saved as qrcode/<orderNo>.jpg
        server.routePrefix("/pay/alipay-qrcode/", loggedIn(PayApi::alipayQrCode));
        // PingPayActivity: order_no, channel -> Bean whose msg is the charge JSON
        server.route("/pay/create", loggedIn(PayApi::createCharge));
    }

    /** For tests only: the customer has paid the order (as the billing service would learn). */
    public static void markPaid(ApiServer server, String orderNo) {
        synchronized (server.state()) {
            JSONObject order = OrderActionApi.order(server.state(), orderNo);
            if (order == null) {
                throw new IllegalArgumentException("no order " + orderNo);
            }
            order.put("payStatus", PAY_STATUS_PAID);
            if (order.getIntValue("status") % 10 == OrderApi.TAKEN) {
                OrderApi.startDelivery(order);
            }
        }
    }

    static boolean isPaid(ApiState state, String orderNo) {
        JSONObject order = OrderActionApi.order(state, orderNo);
        return order != null && order.getIntValue("payStatus") == PAY_STATUS_PAID;
    }

    private static long amount(JSONObject order) {
        return order.containsKey("discountPrice") ? order.getLongValue("discountPrice") : order.getLongValue("price");
    }

    static ApiReply payStatus(ApiRequest request, ApiState state, User user) {
        if (OrderActionApi.order(state, request.tail()) == null) {
            return ApiReply.fail("404", "该订单不存在");
        }
        JSONObject status = new JSONObject(true);
        status.put("status", isPaid(state, request.tail()) ? "paid" : "unpaid");
        return ApiReply.ok(status);
    }

    static ApiReply alipayQrCode(ApiRequest request, ApiState state, User user) {
        JSONObject order = OrderActionApi.order(state, request.tail());
        if (order == null) {
            return ApiReply.raw(404, "text/plain;charset=UTF-8", "no such order".getBytes(StandardCharsets.UTF_8));
        }
        String content = "alipay:pay?orderNo=" + order.getString("orderNo") + "&amount=" + amount(order);
        return ApiReply.raw(200, "image/png", qrCode(content, 240));
    }

    static ApiReply createCharge(ApiRequest request, ApiState state, User user) {
        String orderNo = request.text("order_no");
        JSONObject order = OrderActionApi.order(state, orderNo);
        if (order == null) {
            return ApiReply.fail("404", "该订单不存在");
        }
        if (isPaid(state, orderNo)) {
            return ApiReply.fail("订单已经支付");
        }
        String channel = request.text("channel");
        if (!channel.matches("wallet|alipay|wx|upmp")) {
            return ApiReply.fail("不支持的支付方式");
        }
        JSONObject charge = new JSONObject(true);
        charge.put("id", "ch_" + (state.list("charges").size() + 1));
        charge.put("object", "charge");
        charge.put("order_no", orderNo);
        charge.put("channel", channel);
        charge.put("amount", amount(order));
        charge.put("currency", "cny");
        charge.put("paid", false);
        state.list("charges").add(charge);
        return ApiReply.ok(charge.toJSONString(), null);
    }

    /** A QR code of the text as PNG bytes (black modules on white). */
    static byte[] qrCode(String content, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
