// Stand-in for the JPush SDK (push service that can't be had here): a command result.
package cn.jpush.android.api;

public class CmdMessage {
}
