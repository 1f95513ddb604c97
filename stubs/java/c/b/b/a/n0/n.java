// Stand-in for the shrunk video player library's track groups (c.b.b.a.n0.n); only used in y.b_2.p.
package c.b.b.a.n0;

public class n {
}
