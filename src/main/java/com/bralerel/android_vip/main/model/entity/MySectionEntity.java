/*
 * A section row whose items wrap a TimePickerEntity, while headers carry only a flag and header
 * text handled by the parent.
 */
package com.bralerel.android_vip.main.model.entity;

import com.bralerel.android_vip.common.adapter.entity.SectionEntity;

public class MySectionEntity extends SectionEntity<TimePickerEntity> {
    public MySectionEntity(TimePickerEntity timePickerEntity) {
        super(timePickerEntity);
    }

    public MySectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
