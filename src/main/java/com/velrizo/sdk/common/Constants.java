/*
 * Turns a result code passed to game callbacks into the message shown to the player, for example
 * -10869604 into the pay failure text.
 */
package com.velrizo.sdk.common;

/**
 * 错误码与提示信息。
 */
public class Constants {

    public static String getErrorMsg(int code) {
        switch (code) {
            case -100:
                return "账号未激活";
            case -10869601:
                return "网络连接失败，请稍后重试";
            case -10869602:
                return "登录验证失败";
            case -10869604:
                return "支付失败";
            case -10869607:
                return "请先登录";
            case -10869608:
                return "登录失败";
            case -10869609:
                return "支付取消";
            case -10869610:
                return "初始化失败";
            case -10869611:
                return "没有初始化";
            case -10869612:
                return "扩展数据格式错误";
            case -10869613:
                return "不支持的扩展命令";
            default:
                // Any other code is appended to the text, so getErrorMsg(5) gives 未知错误:5.
                return "未知错误:" + code;
        }
    }
}
