// Stand-in for the QQ Graph API, a sign-in service that cannot be reached here: on 127.0.0.1:8090 it
// answers the OpenID, QZone and Weibo user info calls for the users of a data file, keyed by access token.
import com.qq.connect.utils.json.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class GraphStub {
	public static void main(String[] args) throws Exception {
		JSONObject users = new JSONObject(new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8090), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath(), body;
			JSONObject user = users.optJSONObject(exchange.getRequestURI().getQuery().replaceAll(".*access_token=([^&]*).*", "$1"));
			try {
				if (path.equals("/oauth2.0/me")) {
					body = "callback( " + (user == null ? "{\"error\":100016,\"error_description\":\"access token check failed\"}"
							: new JSONObject().put("openid", user.getString("openid"))) + " );";
				} else {
					boolean weibo = path.equals("/user/get_info");
					JSONObject profile = user == null ? null : user.optJSONObject(weibo ? "weibo" : "qzone");
					JSONObject answer = profile == null ? new JSONObject().put("ret", 1).put("msg", "no such user")
							: (weibo ? new JSONObject().put("data", profile) : new JSONObject(profile, JSONObject.getNames(profile))).put("ret", 0).put("msg", "ok");
					if (weibo) {
						answer.put("errcode", answer.getInt("ret"));
					}
					body = answer.toString();
				}
			} catch (Exception e) {
				throw new IOException(e);
			}
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}
}
