/*
 * Contract requiring two String accessors, c_type_id and c_source_id.
 */
package com.telravo.chinesehome.library.domain.user.usecase;

public interface IUserCollection {
    String c_type_id();
    String c_source_id();
}
