/*
 * Person center actions; both methods return at once without doing anything.
 */
package presenter;

/**
 * 个人中心。规则页和登录页不在本应用中。
 */
public class PersonPresenter {

    public void openRule() {
    }

    public void login() {
    }
}
