package com.ralsatra.inspection.Retrofit;

import com.ralsatra.inspection.ViewQuestion.Model.Inspection;

/**
 * Reply to the start, resume, reinspect and edit calls; built by IssuesDeserializer.
 */
public class InspectionResponse extends BaseResponse<Inspection> {
}
