/* Stand-in for the GamePlus platform client (not served by any registry here): a small working replacement, only the members the SDK calls. */
package com.ghomesdk.gameplus.model;

/** The login verify answer's data; a field absent from it stays null. */
public class LoginInfoModel {
    private String userid;
    private String ticket;
    private String phone;
    private String activation;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getPhone() {
        return phone;
    }

    public String getActivation() {
        return activation;
    }
}
