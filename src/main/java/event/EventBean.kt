/*
 * Generic EventBus payload: an integer code and optional data of type T.
 */
package event

class EventBean<T>(val code: Int, val data: T?)
