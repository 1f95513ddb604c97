// Stand-in for the shrunk video player library's track selection array (c.b.b.a.p0.f); only used in y.b_2.p.
package c.b.b.a.p0;

public class f {
}
