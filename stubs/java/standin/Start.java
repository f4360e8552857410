package standin;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (stubs/start): the app on the Robolectric device, against the stand-in server, with the
 * steps of the command line. Properties: start.data (the data file), start.steps (the steps, split by
 * U+001F), start.out (where the screens go).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		Device device = new Device(new File(System.getProperty("start.data", "stubs/example/data.json")));
		try (PrintStream out = new PrintStream(System.getProperty("start.out", "target/start.txt"), StandardCharsets.UTF_8)) {
			device.open();
			out.print(device.screen());
			device.settle();
			out.println();
			out.print(device.screen());
			String[] words = System.getProperty("start.steps", "").split("\u001f");
			for (int i = 0; i < words.length; i++) {
				int first = i;
				switch (words[i]) {
				case "":
					continue;
				case "tap":
					device.tap(words[++i]);
					break;
				case "type":
					device.type(words[i + 1], words[i + 2]);
					i += 2;
					break;
				case "back":
					device.back();
					break;
				case "alarm":
					device.alarm();
					break;
				default:
					throw new IllegalArgumentException("unknown step " + words[i]);
				}
				out.println();
				out.println("> " + String.join(" ", java.util.Arrays.copyOfRange(words, first, i + 1)));
				out.print(device.screen());
			}
		}
	}
}
