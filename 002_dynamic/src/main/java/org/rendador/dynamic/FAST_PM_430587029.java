/*
 * Runs a fixed three-instruction protected-mode block of 7 bytes. It stores EBP as a dword to DS
 * at ECX plus 4, subtracts ECX from EBX keeping only the flags, then takes a short jump on the
 * zero flag. ECX is read once into local1, and that copy serves both the store address and the
 * subtraction. Registers, flags and eip are written only after the steps that can throw have
 * returned. Each fault path moves eip to the faulting instruction before handing the exception to
 * the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_430587029 extends ProtectedModeTemplateBlock {
    public int execute(Processor processor) {
        int x86Count = 0x03;        // Macro op count
        int ptr;
        int local0;
        int local1;
        int local2;
        int local3;
        int local4;
        int local5;
        boolean localB0;
        Segment local_seg0_0;
        Segment local_seg0_1;
        local_seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        local1 = processor.ecx;
        // The offset is 0 plus ECX, then plus 4; for example ECX 0x1000 gives DS offset 0x1004.
        ptr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, local1), 4);
        local0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        try {
                // The store is the first step that can fault, and nothing in the processor has
                // changed before it.
                ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(local_seg0_0, ptr, local0);
        } catch (ProcessorException e) {
                // The address is recomputed and discarded, and eip gains 0 so the fault is charged
                // to the store at the block start; the flags stay as they were.
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, local1), 4);
                processor.eip += 0;
                processor.handleProtectedModeException(e);
                return x86Count;
        }
        local_seg0_1 = processor.cs;
        // local0 is reused for the address past the 7-byte block, since its EBP value was consumed
        // by the store.
        local0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 7); 
        // 32 is the short jump's displacement, resolved against local0 by the jump helper.
        local5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32); 
        local2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx); 
        local3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(local1); 
        // local4 is EBX minus ECX and only feeds the flags; EBX is not written. Equal registers
        // give 0 and set the zero flag.
        local4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(local2, local3); 
        localB0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(local4);

        int nextEip;
        try { 
                // The next eip is held here and committed only after the flags are written.
                nextEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(local_seg0_1, local0, local5, localB0);
        } catch (ProcessorException e) { 
                // The subtraction has completed, so all six flags are committed even though the
                // jump faulted. Then eip advances 5 bytes to the jump, matching the 5 in
                // getPositions, and the exception is handed off.
                int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(local2);
                boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, local3);
                boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(local4);
                boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local4, local3, reg2);
                boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(local4);
                boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local4, local3, reg2);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                processor.setOverflowFlag(oflag);
                processor.setSignFlag(sflag);
                processor.setZeroFlag(localB0);
                processor.setAuxiliaryCarryFlag(aflag);
                processor.setParityFlag(pflag);
                processor.setCarryFlag(cflag);
                processor.eip += 5;
                processor.handleProtectedModeException(e);
                return x86Count;
        }

        // reg2 carries the EBX operand, used with local3 and the result for carry, auxiliary-carry
        // and overflow.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(local2);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, local3);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(local4);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local4, local3, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(local4);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(local4, local3, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(localB0);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // eip takes the helper's result, derived from local0, the displacement 32 and the zero
        // flag.
        processor.eip = nextEip;

        return x86Count; 
    }

    /**
     * This matches the 7 passed to the eip update in execute.
     */
    public int getX86Length() { return 7; }
    public int getX86Count() { return 3; }
    public int[] getMicrocodes() {
        int[] ms = new int[15];
        ms[0] = 241;
        ms[1] = 14;
        ms[2] = 308;
        ms[3] = 3;
        ms[4] = 4;
        ms[5] = 161;
        ms[6] = 0;
        ms[7] = 199;
        ms[8] = 219;
        ms[9] = 16;
        ms[10] = 167;
        ms[11] = 2;
        ms[12] = 8;
        ms[13] = 32;
        ms[14] = 45;
        return ms;
    }
    public int[] getPositions() {
        // Entries pair with getMicrocodes by index: seven of 3, four of 5 and four of 7. 5 is the
        // jump's fault offset in execute and 7 is the block length.
        int[] ms = new int[15];
        ms[0] = 3;
        ms[1] = 3;
        ms[2] = 3;
        ms[3] = 3;
        ms[4] = 3;
        ms[5] = 3;
        ms[6] = 3;
        ms[7] = 5;
        ms[8] = 5;
        ms[9] = 5;
        ms[10] = 5;
        ms[11] = 7;
        ms[12] = 7;
        ms[13] = 7;
        ms[14] = 7;
        return ms;
    }

}
