/*
 * Mutable box for a JS reply proxy, filled by DispatchCallable kind 0.
 */
package app.compat;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/** Holds a {@code JsReplyProxyBoundaryInterface}. */
public final class ReplyProxyHolder {
  public JsReplyProxyBoundaryInterface proxy;
}
