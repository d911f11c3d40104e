/*
 * Reads a template file as UTF-8, parses it into a JSONObject and prints what
 * SmartSMSBizImpl.process returns for the phone number and message given as the second and third
 * arguments.
 */
import com.velroto.smartsms.algorithm.biz.SmartSMSBizImpl;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

/**
 * Runs one message through the library:
 * java -cp "target/classes:target/dependency/*" examples/ProcessSms.java template.json telNum message
 * The answer is the last line printed.
 */
public class ProcessSms {

	public static void main(String[] args) throws Exception {
		String text = new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8");
		System.out.println(new SmartSMSBizImpl().process(args[1], args[2], new JSONObject(text)));
	}
}
