// Stand-in for the BadgeView library's badge: a number shown on a target view.
package q.rorbin.badgeview;

public interface Badge {
    void setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    void setBadgeGravity(int gravity);

    void setBadgeTextSize(float size, boolean isSpValue);

    void setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
