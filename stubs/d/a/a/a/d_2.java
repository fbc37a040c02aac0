// Stand-in for the speech-translation SDK's configuration (not served): the app id and secret
// key of the online service, which the stand-in does not reach.
package d.a.a.a;

public final class d_2 {
    public d_2(String appId, String secretKey) {
    }
}
