/*
 * Carries no fields, so subscribers match it by its class alone.
 */
package sdk.core.module.novel.event;

public class VipOpenEvent {
}
