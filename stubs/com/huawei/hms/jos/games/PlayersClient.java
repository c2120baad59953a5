/* Stand-in for Huawei Mobile Services (not served by any registry here): only the members the SDK calls. */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.standin.HmsStandIn;
import com.huawei.hms.support.api.client.Status;

public class PlayersClient {
    /** Status code of a games call made before JOS init. */
    public static final int JOS_NOT_INITIALIZED = 7018;

    /** The signed-in account's player. */
    public Task<Player> getGamePlayer() {
        if (HmsStandIn.josAppParams == null) {
            return new Task<>(null, new ApiException(new Status(JOS_NOT_INITIALIZED)));
        }
        return new Task<>(new Player(HmsStandIn.accessToken), null);
    }
}
