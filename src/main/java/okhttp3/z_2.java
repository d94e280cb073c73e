/*
 * Holds a u_2 and a RequestBody in final fields set only by the constructor.
 */
package okhttp3;

public final class z_2 {
    public final u_2 a;
    public final RequestBody b;

    public z_2(u_2 a, RequestBody b) {
        this.a = a;
        this.b = b;
    }
}
