package calrario.android;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The start command: starts the stub server, boots the app from its launcher in Robolectric, prints each
 * screen, and takes commands from standard input (see HELP). Not a test.
 */
public class AppConsole {
    static final String HELP = "commands: show | tap <id> [n] | row <list id> <n> | type <id> <text> | back"
            + " | wait [seconds] | help | quit";

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {

        @Test
        public void run() throws Exception {
            AppDriver driver = new AppDriver().launch();
            System.out.println(HELP);
            print(driver);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            System.out.print("> ");
            System.out.flush();
            for (String line; (line = in.readLine()) != null; ) {
                String[] words = line.trim().split("\\s+", 3);
                try {
                    switch (words[0]) {
                        case "quit":
                            return;
                        case "tap":
                            driver.tap(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
                            break;
                        case "row":
                            driver.row(words[1], Integer.parseInt(words[2]));
                            break;
                        case "type":
                            driver.type(words[1], words.length > 2 ? words[2] : "");
                            break;
                        case "back":
                            driver.back();
                            break;
                        case "wait":
                            driver.settle(1000L * (words.length > 1 ? Integer.parseInt(words[1]) : 1));
                            break;
                        case "show":
                        case "":
                            break;
                        default:
                            System.out.println(HELP);
                    }
                } catch (RuntimeException | AssertionError e) {
                    System.out.println("! " + e.getMessage());
                }
                print(driver);
                System.out.print("> ");
                System.out.flush();
            }
        }

        private static void print(AppDriver driver) {
            String toast = driver.toast();
            if (toast != null) {
                System.out.println("(toast) " + toast);
            }
            System.out.print(driver.screen());
        }
    }
}
