/*
 * Runs one fixed run of protected-mode instructions against a Processor: three doubleword reads
 * through DS, arithmetic on EDX and EAX, a SUB of ECX and ESI, and a JZ whose offset is built into
 * the block. execute keeps every intermediate value in locals, computed through
 * ProtectedModeUCodeStaticMethods helpers, and writes registers, flags and eip back to the
 * Processor only after the last step that can throw has returned. Each step that can raise a
 * ProcessorException has its own catch block, which commits only the state reached before that
 * step, advances eip by a fixed amount and passes the exception to handleProtectedModeException.
 * getMicrocodes and getPositions return parallel 56-entry tables, and getX86Length and getX86Count
 * report 46 and 10, which match the last position and the number of distinct positions in those
 * tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Carries no fields, so each call to execute works only from the Processor it is given, and each
 * call to a table getter builds a new array.
 */
public class FAST_PM__1837136680 extends ProtectedModeTemplateBlock {
    /**
     * Returns 10 on every path, both normal and faulting, which is the same count getX86Count
     * reports. No register, flag or eip field of the processor is written before the first
     * possible exception, so a fault at the first read leaves the Processor untouched apart from
     * what handleProtectedModeException does. The later read and jump steps depend on values from
     * the earlier steps, so the steps cannot be reordered.
     */
    public int execute(Processor processor) {
        Segment ds;
        // Reads processor.ds once into ds. The later segment loads reuse this local instead of
        // reading processor.ds again, so all three reads go through the DS value captured at
        // entry.
        Segment dsForDword0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        // The first address is built only from the immediate 2094372, with 0 as the base, so it
        // does not depend on any register.
        int addrId0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094372);
        int loadedValue;
        try {
            // This is the first step that can throw. The value it returns feeds every later EAX
            // computation, both here and in the catch blocks below.
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsForDword0, addrId0);
        }
        catch (ProcessorException e) {
            // Repeats the first address computation and discards the result. Nothing is committed,
            // and eip moves by 0, because nothing before this read has completed.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2094372);
            processor.eip += 0;
            // Once the exception has been passed on, the block returns straight away, so none of
            // the later reads or the jump run after a fault.
            processor.handleProtectedModeException(e);
            return 10;
        }
        // Copies the read value into a definitely assigned local. The catch blocks that follow can
        // then use loaded, which the compiler would reject for loadedValue.
        int loaded = loadedValue;
        // Uses the same ds captured at entry, not a fresh read of processor.ds.
        Segment dsSeg5inst = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int storedEdx;
        // Builds the new EDX from processor.edx by passing it through the ADD helper with
        // immediate 1073741824 and then the SHR helper with byte immediate 19, with store/load
        // helpers in between. The result is kept in storedEdx because every later path writes it
        // back to processor.edx. The ADDR_4EDX helper then combines that value with the immediate
        // 2076640 to form the second read address.
        int addr4EDXGlobalId1Seg5inst = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2076640), storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))));
        int loadedValue4EDXGlobalId1Seg5inst;
        try {
            loadedValue4EDXGlobalId1Seg5inst = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSeg5inst, addr4EDXGlobalId1Seg5inst);
        }
        catch (ProcessorException e) {
            // Commit the register and flag state reached before the faulting instruction
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            // Each flag here is rebuilt from scratch, using the same helper chains as the EDX and
            // EAX values. The carry value starts at the ADD flag helper, then passes through the
            // SHR flag helper for the EDX shift, and then through the one for the EAX shift. The
            // last shift therefore gets the final say, in whatever way those helpers decide.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            // Unlike the other flags, the auxiliary carry is taken only from the EAX ADD helper
            // and is not passed through any SHR flag helper. This mirrors the helper chains as
            // written.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded)))))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            // Repeats the second address computation with the committed storedEdx and discards the
            // result. It runs the same address helpers as the normal path does before the state is
            // committed.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2076640), storedEdx);
            // Flags are set first, then EDX and EAX. ECX and ESI are left alone because the
            // instructions that write them come after this faulting read.
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edx = storedEdx;
            processor.eax = eaxOnFault;
            // The 24 added here, like the 31 and 40 in the later catch blocks, equals the last
            // position in getPositions of the group before the faulting step's group. The first
            // catch block's 0 matches having no earlier group.
            processor.eip += 24;
            processor.handleProtectedModeException(e);
            return 10;
        }
        int loaded4EDXGlobalId1Seg5inst = loadedValue4EDXGlobalId1Seg5inst;
        // A third segment handle, again derived from the DS captured at entry.
        Segment dsSeg10inst = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int storedEax;
        // Builds the new EAX from the first read value. The value goes through the NEG helper,
        // then the ADD helper with 1073741824, then the SHR helper with 19, which are the same
        // steps the second catch block rebuilds for eaxOnFault. storedEax is kept for write-back,
        // and the ADDR_4EAX helper combines it with 2076640 to form the third read address.
        int addr4EAXGlobalId1Seg10inst = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2076640), storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))));
        int loadedValue4EAXGlobalId1Seg10inst;
        try {
            loadedValue4EAXGlobalId1Seg10inst = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSeg10inst, addr4EAXGlobalId1Seg10inst);
        }
        catch (ProcessorException e) {
            // At this point the second read has completed, so its value is committed to ECX. This
            // is the one register this catch block writes that the previous one did not.
            int ecxOnFault = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded4EDXGlobalId1Seg5inst);
            // The flag chains are the same as in the second catch block. Neither read in between
            // changes any flag, so the flags committed here equal the ones committed there.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded)))))));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(processor.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19))), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_NEG_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loaded))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1073741824))))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(19)));
            // Repeats the third address computation with storedEax and discards the result,
            // matching the address helpers run on the normal path.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2076640), storedEax);
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            // storedEdx and storedEax were both computed before this read, so both are committed
            // together with the ECX value.
            processor.edx = storedEdx;
            processor.ecx = ecxOnFault;
            processor.eax = storedEax;
            // eip moves by 31, the last position of the group before the third read's group in
            // getPositions.
            processor.eip += 31;
            processor.handleProtectedModeException(e);
            return 10;
        }
        int loaded4EAXGlobalId1Seg10inst = loadedValue4EAXGlobalId1Seg10inst;
        // ECX takes the second read value and ESI takes the third. Both are committed on every
        // later path, including the jump's catch block.
        int storedEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loaded4EDXGlobalId1Seg5inst);
        int storedEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loaded4EAXGlobalId1Seg10inst);
        // The code segment is read from the processor here, while the data reads above used the DS
        // captured at entry.
        Segment csSeg13inst = processor.cs;
        // Advances eip by 46, the same value getX86Length returns, to get the address the jump is
        // measured from.
        int eipEIPUpdateseg13inst = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 46);
        // The jump offset 117 is fixed in the block. No register value affects it.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(117);
        int loadedEcx;
        int loadedEsi;
        int difference;
        // Subtracts the ESI value from the ECX value through the SUB helpers and keeps the
        // difference only for flag computation. No register ever receives it. The zero flag is
        // computed first because the JZ helper needs it as an input.
        boolean zflagZSTZseg13inst = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEcx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(storedEcx), loadedEsi = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(storedEsi)));
        int eipZSTZseg13inst;
        
        try {
            // The jump helper can throw, so the processor registers are still unwritten here.
            // Whether it throws or returns decides whether eip ends up at the helper's result or
            // just advanced by 40.
            eipZSTZseg13inst = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(csSeg13inst, eipEIPUpdateseg13inst, jumpOffset, zflagZSTZseg13inst);
        }
        catch (ProcessorException e) {
            int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEcx);
            boolean cflagZEMDseg13inst = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, loadedEsi);
            boolean pflagZEMDseg13inst = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflagZEMDseg13inst = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, loadedEsi, subtrahend);
            boolean sflagZEMDseg13inst = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean oflagZEMDseg13inst = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, loadedEsi, subtrahend);
            // MEM_RESET is called here for its effect only, and its result is discarded, in the
            // same way as on the normal path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflagZEMDseg13inst);
            processor.setSignFlag(sflagZEMDseg13inst);
            // The zero flag is the one computed before the jump attempt, not a fresh one, because
            // the JZ helper already consumed that value.
            processor.setZeroFlag(zflagZSTZseg13inst);
            processor.setAuxiliaryCarryFlag(aflagZEMDseg13inst);
            processor.setParityFlag(pflagZEMDseg13inst);
            processor.setCarryFlag(cflagZEMDseg13inst);
            processor.esi = storedEsi;
            processor.edx = storedEdx;
            processor.ecx = storedEcx;
            processor.eax = storedEax;
            // eip moves by 40 instead of taking the jump result, because eipZSTZseg13inst was
            // never assigned when the helper threw. 40 is the last position of the group before
            // the final group.
            processor.eip += 40;
            processor.handleProtectedModeException(e);
            return 10;
        }
        // These flags come only from the SUB, so the ADD and SHR flag chains the earlier catch
        // blocks build are never computed on the normal path.
        int subtrahend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEcx);
        boolean cflagZEMDseg13inst = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subtrahend, loadedEsi);
        boolean pflagZEMDseg13inst = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflagZEMDseg13inst = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, loadedEsi, subtrahend);
        boolean sflagZEMDseg13inst = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean oflagZEMDseg13inst = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, loadedEsi, subtrahend);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Flags are written before eip and the registers. None of these writes can throw, so the
        // order among them does not affect the final state.
        processor.setOverflowFlag(oflagZEMDseg13inst);
        processor.setSignFlag(sflagZEMDseg13inst);
        processor.setZeroFlag(zflagZSTZseg13inst);
        processor.setAuxiliaryCarryFlag(aflagZEMDseg13inst);
        processor.setParityFlag(pflagZEMDseg13inst);
        processor.setCarryFlag(cflagZEMDseg13inst);
        // eip becomes the value returned by the JZ helper, which received the advanced eip, the
        // offset 117 and the zero flag.
        processor.eip = eipZSTZseg13inst;
        processor.esi = storedEsi;
        processor.edx = storedEdx;
        processor.ecx = storedEcx;
        processor.eax = storedEax;
        return 10;
    }

    /**
     * 46 matches the final entry of getPositions and the amount the normal path passes to the eip
     * update helper.
     */
    public int getX86Length() {
        return 46;
    }

    /**
     * 10 equals the number of distinct values in getPositions (5, 7, 13, 18, 21, 24, 31, 38, 40,
     * 46) and the value execute returns on every path.
     */
    public int getX86Count() {
        return 10;
    }

    /**
     * Entry i pairs with entry i of getPositions, so the two arrays must keep the same length of
     * 56 and the same order.
     */
    public int[] getMicrocodes() {
        // A new array is built on each call, so a caller that changes the returned array cannot
        // affect later calls.
        int[] arr = new int[56];
        arr[0] = 14;
        arr[1] = 229;
        arr[2] = -2780;
        arr[3] = 169;
        arr[4] = 155;
        arr[5] = 0;
        arr[6] = 152;
        arr[7] = 182;
        arr[8] = 155;
        arr[9] = 657;
        arr[10] = 220;
        arr[11] = 168;
        arr[12] = 0;
        arr[13] = 20;
        arr[14] = 209;
        arr[15] = 202;
        arr[16] = 152;
        arr[17] = 168;
        arr[18] = 0;
        arr[19] = 20;
        arr[20] = 155;
        arr[21] = 202;
        arr[22] = 220;
        arr[23] = 26;
        arr[24] = 19;
        arr[25] = 96;
        arr[26] = 209;
        arr[27] = 210;
        arr[28] = 152;
        arr[29] = 26;
        arr[30] = 19;
        arr[31] = 96;
        arr[32] = 155;
        arr[33] = 210;
        arr[34] = 14;
        arr[35] = 229;
        arr[36] = -20512;
        arr[37] = 329;
        arr[38] = 169;
        arr[39] = 205;
        arr[40] = 0;
        arr[41] = 14;
        arr[42] = 229;
        arr[43] = -20512;
        arr[44] = 327;
        arr[45] = 169;
        arr[46] = 207;
        arr[47] = 0;
        arr[48] = 203;
        arr[49] = 272;
        arr[50] = 16;
        arr[51] = 167;
        arr[52] = 2;
        arr[53] = 255;
        arr[54] = 117;
        arr[55] = 417;
        return arr;
    }

    /**
     * Gives one position for each microcode entry. The values never decrease, and runs of equal
     * values group the microcodes into 10 groups.
     */
    public int[] getPositions() {
        // The length of 56 must match the array from getMicrocodes, because callers can only pair
        // the two by index.
        int[] arr = new int[56];
        arr[0] = 5;
        arr[1] = 5;
        arr[2] = 5;
        arr[3] = 5;
        arr[4] = 5;
        arr[5] = 5;
        arr[6] = 7;
        arr[7] = 7;
        arr[8] = 7;
        arr[9] = 7;
        arr[10] = 13;
        arr[11] = 13;
        arr[12] = 13;
        arr[13] = 13;
        arr[14] = 13;
        arr[15] = 13;
        arr[16] = 18;
        arr[17] = 18;
        arr[18] = 18;
        arr[19] = 18;
        arr[20] = 18;
        arr[21] = 18;
        arr[22] = 21;
        arr[23] = 21;
        arr[24] = 21;
        arr[25] = 21;
        arr[26] = 21;
        arr[27] = 21;
        arr[28] = 24;
        arr[29] = 24;
        arr[30] = 24;
        arr[31] = 24;
        arr[32] = 24;
        arr[33] = 24;
        arr[34] = 31;
        arr[35] = 31;
        arr[36] = 31;
        arr[37] = 31;
        arr[38] = 31;
        arr[39] = 31;
        arr[40] = 31;
        arr[41] = 38;
        arr[42] = 38;
        arr[43] = 38;
        arr[44] = 38;
        arr[45] = 38;
        arr[46] = 38;
        arr[47] = 38;
        arr[48] = 40;
        arr[49] = 40;
        arr[50] = 40;
        arr[51] = 40;
        // The last four entries share position 46, which equals getX86Length, so the final group
        // ends where the block ends.
        arr[52] = 46;
        arr[53] = 46;
        arr[54] = 46;
        arr[55] = 46;
        return arr;
    }
}
