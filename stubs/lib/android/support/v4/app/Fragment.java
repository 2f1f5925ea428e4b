// Stand-in for the support library's Fragment (support-v4, which arouter-api names and no registry here
// serves): arouter-compiler looks this type up when it sorts the routes. Nothing in the app uses it.
package android.support.v4.app;

public class Fragment {
}
