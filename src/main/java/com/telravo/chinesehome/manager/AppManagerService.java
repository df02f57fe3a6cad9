/*
 * Keeps one lazily built ScratchLotteryManager behind a synchronized static getter; clear drops
 * it, so the next getter call constructs a fresh instance.
 */
package com.telravo.chinesehome.manager;

public class AppManagerService {
    private static ScratchLotteryManager sScratchLotteryManager;

    public static synchronized ScratchLotteryManager getScratchLotteryManager() {
        if (sScratchLotteryManager == null) {
            sScratchLotteryManager = new ScratchLotteryManager();
        }
        return sScratchLotteryManager;
    }

    public static void clear(){
        sScratchLotteryManager = null;
    }
}
