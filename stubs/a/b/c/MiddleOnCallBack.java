// Stand-in for the ad middleware's callback on exit and settings.
package a.b.c;

public interface MiddleOnCallBack {

    void ExitGame(boolean OT);

    void FiveOnSet(String OnSetStr, boolean config);
}
