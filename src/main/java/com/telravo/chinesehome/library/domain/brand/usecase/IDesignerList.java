/*
 * Fixes the generic list use case's element type to Designer and adds nothing.
 */
package com.telravo.chinesehome.library.domain.brand.usecase;

import com.telravo.chinesehome.library.domain.base.IBaseListUseCase;
import com.telravo.chinesehome.library.domain.brand.bean.Designer;

public interface IDesignerList extends IBaseListUseCase<Designer> {
}
