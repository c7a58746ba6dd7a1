/*
 * Posts two parameters to the URL given as the first argument, first as JSON and then as form
 * data, and prints each response.
 */
import io.afu.httprequest.Post;

/**
 * 以json和form_data的格式post参数到第一个参数的地址，打印返回内容
 */
public class PostExample {

	public static void main(String[] args) {
		for (boolean json : new boolean[] {true, false}) {
			Post post = Post.getInstance();
			post.setUrl(args[0]);
			post.addParam("name", "afu");
			post.addParam("city", "Shanghai");
			System.out.println(json ? post.useJsonToSend().doPost() : post.userFormData().doPost());
		}
	}
}
