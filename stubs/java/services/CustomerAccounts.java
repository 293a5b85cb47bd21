// Stand-in for the shop's customer sign-in service: keeps the accounts made, by email.
package services;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class CustomerAccounts {
    private static final Map<String, String[]> accounts = new HashMap<>();

    // The new customer's id, or null when the email has an account or the email or password is empty.
    public static String create(String email, String password) {
        if (email.isEmpty() || password.isEmpty() || accounts.containsKey(email)) return null;
        String id = Base64.getEncoder().encodeToString(("gid://shopify/Customer/" + (accounts.size() + 1)).getBytes());
        accounts.put(email, new String[] {password, id});
        return id;
    }

    // The customer's id, or null when the email and password match no account.
    public static String signIn(String email, String password) {
        String[] account = accounts.get(email);
        return account != null && account[0].equals(password) ? account[1] : null;
    }
}
