/*
 * Launches the app against a StubBackend as an ordinary test, then prints the first screen's
 * rendering and the SMS codes the backend recorded.
 */
package rs.nis.snnp.mobile

import org.junit.Test

/**
 * Starts the program: the stand-in backend on loopback, the app's settings pointed at it, the launcher under
 * Robolectric; prints the first screen and the SMS codes the backend "sent". Run with the README's start command.
 */
class AppStart : AppHarness() {

    @Test
    fun start() {
        val first = launch()
        println(screen(first))
        println("SMS codes sent by the stand-in backend: " + backend.state().messages())
    }
}
