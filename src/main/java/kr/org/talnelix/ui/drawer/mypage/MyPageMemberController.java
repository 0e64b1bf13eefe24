/*
 * Screen operations for editing a member profile: filling fields, picking a picture, saving, and
 * showing thumbnail and sign-in type.
 */
package kr.org.talnelix.ui.drawer.mypage;

public interface MyPageMemberController {

    void setMemberData();

    void showPicture();

    void updateMember();

    void updateThumbnail(String thumbnail, boolean fromLocal);

    void updateType(String type);
}
