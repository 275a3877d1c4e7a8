SELECT empno, FROM emp WHERE;
