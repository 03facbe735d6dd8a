/*
 * Returns an empty operation-history list, a new list on each call.
 */
package com.ixtevex.oper.repository;

import com.ixtevex.oper.domain.OperationHistory;

import java.util.ArrayList;
import java.util.List;

public class OperationHistoryRepository {

    public List<OperationHistory> getRewardHistory(){
        return new ArrayList<OperationHistory>();
    }
}
