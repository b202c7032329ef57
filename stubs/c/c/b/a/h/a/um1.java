// Stand-in for a minified internal type of the ad SDK (not served by a reachable registry).
// StringUtils.putChecked names it as a parameter type only.
package c.c.b.a.h.a;

public class um1 {
}
