/*
 * Runs a fixed protected-mode sequence of seven instructions and 23 bytes against a Processor. It
 * reads two dwords from DS at constant offsets, then copies the first into EAX and its sign into
 * EDX. It then divides EDX:EAX by the second dword with IDIV, compares ESI with the quotient and
 * takes a short conditional jump. On the normal path, results stay in locals and reach the
 * processor only after the jump succeeds. Each try block guards one step that can throw
 * ProcessorException. Its catch writes back the registers and flags of the instructions already
 * completed, advances EIP by their byte length and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_710868250 extends ProtectedModeTemplateBlock {

    /**
     * Returns 7 on every path, including after a fault has been handed to the processor.
     */
    public int execute(Processor processor) {
        int count = 7;
        // DS is read once here and reused for both memory loads.
        Segment ds = processor.ds;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2036668);
        int o32mem;
        try {
            // The first dword is kept in localTrapO32mem because it later feeds both EAX and EDX.
            o32mem = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg,addr);
        }catch(ProcessorException e) {
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2036668);
            // No instruction has completed yet, so EIP stays at the start of the block and no
            // register is written.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return count;
        }
        int localTrapO32mem = o32mem;
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
                addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),2033508);
        try {
            // The second dword becomes EBX and the IDIV divisor.
            o32mem = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg,addr);
        }catch(ProcessorException e) {
                int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(localTrapO32mem);
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),2033508);
                // Only the first 6-byte instruction completed, so only EDX receives the first
                // dword before EIP moves past it.
                processor.edx = edx;
            processor.eip += 6;
            processor.handleProtectedModeException(e);
            return count;
        }
        // EBX receives the second dword, and o32alt4 reads it back as the divisor.
        int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(o32mem);
        int o32alt4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxStore);
        int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(localTrapO32mem);
        // EAX becomes a copy of EDX, which is the low half of the dividend.
        int o32alt3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxStore));
        // An arithmetic shift by 31 fills EDX with the sign of that value and forms the 64-bit
        // dividend EDX:EAX. For -5, EDX becomes -1 (all ones); for 5, it becomes 0.
        int o32dst = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxStore),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
        int localTrapO32dst;
        try {
            // The division can throw, so it runs before any state is committed; its quotient is
            // later written to EAX.
            localTrapO32dst = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(o32alt4,o32alt3,o32dst);
        }catch(ProcessorException e) {
                // The shift was the last completed flag-setting step, so its flags are rebuilt
                // here from the same operands, each starting from the processor's current flag
                // value; AF is not set on this path.
                boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxStore)),ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
                boolean pflag =  ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxStore),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
                boolean zflag =  ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxStore),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
                boolean sflag =  ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxStore),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
                boolean oflag =  ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(processor.getOverflowFlag(),ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                
                processor.setOverflowFlag(oflag);
                processor.setSignFlag(sflag);
                processor.setZeroFlag(zflag);
                processor.setParityFlag(pflag);
                processor.setCarryFlag(cflag);
                processor.ebx = ebxStore;
                processor.edx = o32dst;
                processor.eax = o32alt3;
            // The instructions before the divide cover 17 bytes, so EDX holds the shifted sign
            // here rather than a remainder.
            processor.eip += 17;
            processor.handleProtectedModeException(e);
            return count;
        }
        // Gets the remainder for EDX from the same operands that have just divided without
        // throwing.
        int edxResult = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(o32alt4,o32alt3,o32dst);
        seg = processor.cs;
        // The fall-through EIP lies past the whole 23-byte block, and the jump helper combines it
        // with the displacement 13.
        int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,23);
        int disp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        int subtrahend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(localTrapO32dst);
        // ESI minus the quotient is used only for flags; no register receives the difference, so
        // ESI keeps its value.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(esi,subtrahend);
        int minuend = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(esi);
        // The jump needs only OF and SF, because the signed not-less condition holds when they are
        // equal. For example, ESI 10 and quotient 3 give 7, both flags are clear, and the jump is
        // taken.
        boolean oflag =  ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,subtrahend,minuend);
        boolean sflag =  ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int localTrapLong;
        try {
            // Returns the next EIP, either the fall-through value or one moved by disp, and may
            // throw.
            localTrapLong = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(seg,eip,disp,oflag,sflag);
        }catch(ProcessorException e) {
                // The compare completed at byte 21, so all of its flags and both division results
                // are committed before the fault is handled.
                int edxRetry = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(o32alt4,o32alt3,o32dst);
                boolean cflag =  ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend,subtrahend);
                boolean pflag =  ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
                boolean aflag =  ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,subtrahend,minuend);
                boolean zflag =  ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                
                processor.setOverflowFlag(oflag);
                processor.setSignFlag(sflag);
                processor.setZeroFlag(zflag);
                processor.setAuxiliaryCarryFlag(aflag);
                processor.setParityFlag(pflag);
                processor.setCarryFlag(cflag);
                processor.ebx = ebxStore;
                processor.edx = edxRetry;
                processor.eax = localTrapO32dst;
            processor.eip += 21;
            processor.handleProtectedModeException(e);
            return count;
        }
        // The remaining compare flags are computed only after the jump has succeeded.
        boolean cflag =  ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(minuend,subtrahend);
        boolean pflag =  ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag =  ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,subtrahend,minuend);
        boolean zflag =  ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // EIP comes from the jump result rather than from an addition, because the block ends with
        // the branch.
        processor.eip = localTrapLong;
        processor.ebx = ebxStore;
        processor.edx = edxResult;
        processor.eax = localTrapO32dst;
        return count;
    }

    /**
     * Must match the length given to EIP_UPDATE in execute and the last entry of getPositions.
     */
    public int getX86Length() {
        return 23;
    }

    /**
     * getPositions contains seven distinct end offsets, which agree with this count and with the
     * value execute returns.
     */
    public int getX86Count() {
        return 7;
    }


    /**
     * Both arrays have 30 entries, and entry i here pairs with entry i of getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[30];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 5052;
        microcodes[3] = 169;
        microcodes[4] = 209;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = 1892;
        microcodes[9] = 169;
        microcodes[10] = 200;
        microcodes[11] = 0;
        microcodes[12] = 220;
        microcodes[13] = 155;
        microcodes[14] = 220;
        microcodes[15] = 26;
        microcodes[16] = 31;
        microcodes[17] = 360;
        microcodes[18] = 209;
        microcodes[19] = 646;
        microcodes[20] = 199;
        microcodes[21] = 358;
        microcodes[22] = 204;
        microcodes[23] = 192;
        microcodes[24] = 16;
        microcodes[25] = 167;
        microcodes[26] = 2;
        microcodes[27] = 8;
        microcodes[28] = 13;
        microcodes[29] = 149;
        return microcodes;
    }

    /**
     * Each entry is the byte offset where the instruction owning that microcode ends: 6, 12, 14,
     * 17, 19, 21 or 23. The catch blocks in execute advance EIP by these same offsets (6, 17, 21)
     * when the next instruction faults.
     */
    public int[] getPositions() {
        int[] positions = new int[30];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 12;
        positions[7] = 12;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 14;
        positions[13] = 14;
        positions[14] = 17;
        positions[15] = 17;
        positions[16] = 17;
        positions[17] = 17;
        positions[18] = 17;
        positions[19] = 17;
        positions[20] = 19;
        positions[21] = 19;
        positions[22] = 21;
        positions[23] = 21;
        positions[24] = 21;
        positions[25] = 21;
        positions[26] = 23;
        positions[27] = 23;
        positions[28] = 23;
        positions[29] = 23;
        return positions;
    }
}
