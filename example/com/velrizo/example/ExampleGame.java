/*
 * Plays the example game end to end under Robolectric. The server is started first so its address
 * is set, then the game activity is built and resumed, and play() starts the call chain. The test
 * passes once logout's callback sets finishedPlay within the runUntil limit.
 */
package com.velrizo.example;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the example game as Android would host it: the app from the manifest, the game's
 * activity, and the GHome server stand-in. Run it with: mvn -B test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    @Test
    public void play() throws Exception {
        Host.startServer();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.play();
        assertTrue("the game's calls did not all answer", Host.runUntil(game, () -> game.finishedPlay));
    }
}
