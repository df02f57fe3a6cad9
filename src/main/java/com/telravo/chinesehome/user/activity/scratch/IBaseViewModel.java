/*
 * Empty marker interface; implementers take on no methods from it.
 */
package com.telravo.chinesehome.user.activity.scratch;

public interface IBaseViewModel {
}
