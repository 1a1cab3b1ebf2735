package backend;

/** What the backend stand-in keeps of an account that no route shows back. */
public final class Accounts {

  private Accounts() {}

  /** The push token last uploaded for the account with this e-mail address. */
  public static String pushToken(BackendServer server, String email) {
    return BackendServer.text(server.findAccount("email", email), "firebase_token");
  }
}
