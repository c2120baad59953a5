/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.jos.games.player;

/** The game player of the signed-in account; its ids follow from the account's access token. */
public class Player {
    private final String accessToken;
    private final String id;

    public Player(String accessToken) {
        this.accessToken = accessToken;
        // Every id and signature here derives from the token's hash, where HMS returns values
        // issued by its server.
        this.id = Integer.toHexString(String.valueOf(accessToken).hashCode());
    }

    public String getDisplayName() {
        return "HMS Player";
    }

    public String getPlayerId() {
        return "player-" + id;
    }

    public int getLevel() {
        return 1;
    }

    public String getSignTs() {
        return "0";
    }

    public String getPlayerSign() {
        return "sign-" + id;
    }

    public String getOpenId() {
        return "open-" + id;
    }

    public String getOpenIdSign() {
        return "opensign-" + id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUnionId() {
        return "union-" + id;
    }
}
