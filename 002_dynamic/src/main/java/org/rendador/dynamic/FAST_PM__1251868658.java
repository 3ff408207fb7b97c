/*
 * Runs a fixed run of x86 steps against a Processor as one block, building every result in locals
 * first. Through the helpers it calls, it loads a dword from DS at a fixed offset into ECX and
 * loads the byte at ECX plus 7. It puts that byte into the low byte of an EDX value built by the
 * XOR helper, subtracts that value from EBP and picks the next EIP with the jump helper. Each call
 * that can throw ProcessorException has a catch block that writes back only the work finished
 * before it, moves EIP forward by that work's byte length and passes the exception to
 * handleProtectedModeException. The four getters report constants for the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1251868658 extends ProtectedModeTemplateBlock {
        
    /**
     * Returns x86Count on every path, including the three fault paths, so callers always see 5
     * whether or not the block finished.
     */
    public int execute(Processor procArg) {
        int x86Count = 5;
        Processor proc = procArg;

        // DS is read once here, and this same Segment is used for both memory loads.
        Segment seg0_nef_LOAD_SEG_DS_ds_value_1 = proc.ds;
        Segment seg0_nef_LOAD_SEG_DS_ds_reg0;
        seg0_nef_LOAD_SEG_DS_ds_reg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0_nef_LOAD_SEG_DS_ds_value_1);
        int addr0_nef_ADDR_ID_addr0_immediate_reloffset = 0;
        int addr0_nef_ADDR_ID_addr0_immediate_addr0;
        addr0_nef_ADDR_ID_addr0_immediate_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_ADDR_ID_addr0_immediate_reloffset, 2033516);
        // Holds how many bytes of EIP to commit if a fault occurs. It is 0 before the first load
        // because no step has finished yet.
        int eip_nef_COMMIT_UPDATE_eip_x86length_eipdelta = 0;
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_reg0;
        // First fault point. Nothing has been computed that needs writing back, so the catch adds
        // 0 to EIP and touches no register.
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_reg0, addr0_nef_ADDR_ID_addr0_immediate_addr0);
        } catch (ProcessorException e) {
            addr0_nef_ADDR_ID_addr0_immediate_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_ADDR_ID_addr0_immediate_reloffset, 2033516);
            proc.eip += eip_nef_COMMIT_UPDATE_eip_x86length_eipdelta;
            proc.handleProtectedModeException(e);
            return x86Count;
        }
        Segment seg0_nef_LOAD_SEG_DS_ds_value_2 = seg0_nef_LOAD_SEG_DS_ds_value_1;
        Segment seg0_nef_LOAD_SEG_DS_ds_reg1;
        seg0_nef_LOAD_SEG_DS_ds_reg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0_nef_LOAD_SEG_DS_ds_value_2);
        int mem_nef_MEM_RESET_;
        mem_nef_MEM_RESET_ = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // ECX is only held in a local here. It reaches proc.ecx only in one of the commit blocks
        // or at the end.
        int ecx_nef_STORE0_ECX_reg0_value_1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_reg0;
        int ecx_nef_STORE0_ECX_reg0_reg1;
        ecx_nef_STORE0_ECX_reg0_reg1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecx_nef_STORE0_ECX_reg0_value_1);
        int addr0_nef_ADDR_ECX_addr0_ecx_addr0;
        addr0_nef_ADDR_ECX_addr0_ecx_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(mem_nef_MEM_RESET_, ecx_nef_STORE0_ECX_reg0_reg1);
        int addr0_nef_ADDR_IB_addr0_immediate_addr0;
        // The byte address is the ECX value with a displacement of 7 added through the ADDR_IB
        // helper.
        addr0_nef_ADDR_IB_addr0_immediate_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx_addr0, 7);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_reg0;
        // Second fault point. By now the ECX load is done, and so is the EDX step that follows it
        // in the normal flow, so the catch must replay that EDX step before committing.
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_reg1, addr0_nef_ADDR_IB_addr0_immediate_addr0);
        } catch (ProcessorException e) {
            
            // The catch recomputes the EDX result and its flags because, in the normal flow, they
            // are computed only after this load succeeds.
            int reg0_nef_LOAD0_EDX_edx_value_1 = proc.edx;
            // Moves EIP forward by 8, the value getPositions records for the end of the second
            // group of microcodes.
            eip_nef_COMMIT_UPDATE_eip_x86length_eipdelta = 8;
            int edx_nef_STORE0_EDX_reg0_reg0;
            // Both XOR operands come from the same saved EDX value.
            edx_nef_STORE0_EDX_reg0_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_nef_LOAD0_EDX_edx_value_1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg0_nef_LOAD0_EDX_edx_value_1)));
            boolean cflag_nef_BITWISE_FLAGS_O32_result;
            // The carry and overflow helpers take no operands, unlike the parity, zero and sign
            // helpers, which get the XOR result.
            cflag_nef_BITWISE_FLAGS_O32_result = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0_result;
            pflag_nef_BITWISE_FLAGS_O32_reg0_result = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_nef_LOAD0_EDX_edx_value_1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg0_nef_LOAD0_EDX_edx_value_1)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0_result;
            zflag_nef_BITWISE_FLAGS_O32_reg0_result = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_nef_LOAD0_EDX_edx_value_1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg0_nef_LOAD0_EDX_edx_value_1)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0_result;
            sflag_nef_BITWISE_FLAGS_O32_reg0_result = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_nef_LOAD0_EDX_edx_value_1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg0_nef_LOAD0_EDX_edx_value_1)));
            boolean oflag_nef_BITWISE_FLAGS_O32_result;
            oflag_nef_BITWISE_FLAGS_O32_result = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_IB_addr0_immediate_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx_nef_STORE0_ECX_reg0_reg1), 7);
            // Flags are set before registers and EIP. This path sets no auxiliary carry, while the
            // SUB paths below do.
            proc.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32_result);
            proc.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0_result);
            proc.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0_result);
            proc.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0_result);
            proc.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32_result);
            {
                // Only EDX, ECX and EIP are written. Memory and other registers are left as they
                // were.
                proc.edx = edx_nef_STORE0_EDX_reg0_reg0;
                proc.ecx = ecx_nef_STORE0_ECX_reg0_reg1;
                proc.eip += eip_nef_COMMIT_UPDATE_eip_x86length_eipdelta;
            }

            // The handler is called only after the partial commit, so it sees the state as of the
            // last finished step.
            proc.handleProtectedModeException(e);
            return x86Count;

        }
        // Takes EDX as it stands in the Processor, because no earlier step has written it back.
        int reg0_nef_LOAD0_EDX_edx_value_1 = proc.edx;
        int edx_nef_STORE0_EDX_reg0_reg0;
        edx_nef_STORE0_EDX_reg0_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(reg0_nef_LOAD0_EDX_edx_value_1), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(reg0_nef_LOAD0_EDX_edx_value_1)));

        // The loaded byte is merged into the XOR result through the STORE0_DL helper, which takes
        // both the full EDX value and the byte.
        int edx_nef_STORE0_DL_edx_reg0_value_1 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0_reg0;
        int edx_nef_STORE0_DL_edx_reg0_reg0;
        edx_nef_STORE0_DL_edx_reg0_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx_nef_STORE0_EDX_reg0_reg0, edx_nef_STORE0_DL_edx_reg0_value_1);
        // CS is captured before the jump helper so it gets the segment as it stands before any
        // commit.
        Segment cs_nef_LOAD_SEG_CS_cs_value_1 = proc.cs;
        // 15 equals getX86Length(). The jump target is worked out from EIP already moved past the
        // whole block.
        int eip_nef_EIP_UPDATE_eip_x86length_eipdelta = 15;
        int eip_nef_EIP_UPDATE_eip_x86length_eip;
        eip_nef_EIP_UPDATE_eip_x86length_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, eip_nef_EIP_UPDATE_eip_x86length_eipdelta);
        int reg0_nef_LOAD0_IB_immediate_reg0;
        // -58 is the signed 8-bit displacement handed to the jump helper; it also appears in
        // getMicrocodes.
        reg0_nef_LOAD0_IB_immediate_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-58);
        int reg0_nef_LOAD0_EBP_ebp_reg0;
        reg0_nef_LOAD0_EBP_ebp_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(proc.ebp);
        int reg1_nef_LOAD1_EDX_edx_reg0;
        reg1_nef_LOAD1_EDX_edx_reg0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_DL_edx_reg0_reg0);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_result;
        int reg0_nef_SUB_reg0_reg1_result;
        // EBP minus the new EDX value. This result feeds the sign, zero, parity, overflow and
        // auxiliary carry helpers.
        reg0_nef_SUB_reg0_reg1_result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp_reg0, reg1_nef_LOAD1_EDX_edx_reg0);
        int reg2_nef_SUB_reg0_result;
        // Keeps an EBP-derived operand for the overflow, auxiliary carry and carry helpers, which
        // take it as a third input.
        reg2_nef_SUB_reg0_result = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp_reg0);
        // Overflow and sign are computed before the jump because the jump helper takes them as its
        // condition inputs.
        oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_result = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_result, reg1_nef_LOAD1_EDX_edx_reg0, reg2_nef_SUB_reg0_result);
        boolean sflag_nef_SUB_O32_FLAGS_reg0_result;
        sflag_nef_SUB_O32_FLAGS_reg0_result = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_result);
        // Passes the EIP that has already moved forward by 15, not proc.eip, into the jump helper.
        int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag_value_1 = eip_nef_EIP_UPDATE_eip_x86length_eip;
        int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag_reg0;
        try {
            // Third fault point. Everything except the jump itself is done, so the catch commits
            // the SUB flags, EDX and ECX.
            eip_nef_JL_O8_cs_eip_reg0_oflag_sflag_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs_nef_LOAD_SEG_CS_cs_value_1, eip_nef_JL_O8_cs_eip_reg0_oflag_sflag_value_1, reg0_nef_LOAD0_IB_immediate_reg0, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_result, sflag_nef_SUB_O32_FLAGS_reg0_result);
        } catch (ProcessorException e) {
            
            // 13 is the position getPositions records for the end of the fourth group, just before
            // the last group of microcodes.
            eip_nef_COMMIT_UPDATE_eip_x86length_eipdelta = 13;
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1_result;
            // Carry, parity, auxiliary carry and zero are computed here in the catch because the
            // normal path computes them only after the jump succeeds.
            cflag_nef_SUB_O32_FLAGS_reg2_reg1_result = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0_result, reg1_nef_LOAD1_EDX_edx_reg0);
            boolean pflag_nef_SUB_O32_FLAGS_reg0_result;
            pflag_nef_SUB_O32_FLAGS_reg0_result = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_result);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_result;
            aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_result = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_result, reg1_nef_LOAD1_EDX_edx_reg0, reg2_nef_SUB_reg0_result);
            boolean zflag_nef_SUB_O32_FLAGS_reg0_result;
            zflag_nef_SUB_O32_FLAGS_reg0_result = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_result);
            mem_nef_MEM_RESET_ = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_result);
            proc.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0_result);
            proc.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0_result);
            proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_result);
            proc.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0_result);
            proc.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1_result);
            {
                // Commits EDX with the loaded byte already merged in, not the XOR-only value used
                // on the second fault path.
                proc.edx = edx_nef_STORE0_DL_edx_reg0_reg0;
                proc.ecx = ecx_nef_STORE0_ECX_reg0_reg1;
                proc.eip += eip_nef_COMMIT_UPDATE_eip_x86length_eipdelta;
            }

            proc.handleProtectedModeException(e);
            return x86Count;

        }
        // Same flag work as the third fault path, done on success after the jump target is known.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1_result;
        cflag_nef_SUB_O32_FLAGS_reg2_reg1_result = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0_result, reg1_nef_LOAD1_EDX_edx_reg0);
        boolean pflag_nef_SUB_O32_FLAGS_reg0_result;
        pflag_nef_SUB_O32_FLAGS_reg0_result = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_result);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_result;
        aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_result = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1_result, reg1_nef_LOAD1_EDX_edx_reg0, reg2_nef_SUB_reg0_result);
        boolean zflag_nef_SUB_O32_FLAGS_reg0_result;
        zflag_nef_SUB_O32_FLAGS_reg0_result = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1_result);
        mem_nef_MEM_RESET_ = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All six SUB flags are written before the registers. The order matches the catch blocks.
        proc.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_result);
        proc.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0_result);
        proc.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0_result);
        proc.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2_result);
        proc.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0_result);
        proc.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1_result);
        // EDX and ECX are written back only here and in the catch blocks. proc.edx and proc.ecx
        // stay unchanged until one of these commits runs.
        proc.edx = edx_nef_STORE0_DL_edx_reg0_reg0;
        proc.ecx = ecx_nef_STORE0_ECX_reg0_reg1;
        // EIP is assigned rather than incremented because the jump helper returns a full EIP,
        // worked out from the value already moved forward by 15.
        proc.eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag_reg0;
        return x86Count;

    }

    /**
     * Matches the 15 used for the EIP update and the last value in getPositions.
     */
    public int getX86Length() {
        return 15;
    }

    /**
     * Matches the x86Count local that execute returns on every path.
     */
    public int getX86Count() {
        return 5;
    }
    

    /**
     * Builds a fresh 26-entry array on each call, so callers may change the result without
     * affecting later calls.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[26];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 1900;
        microcodes[3] = 169;
        microcodes[4] = 205;
        microcodes[5] = 0;
        microcodes[6] = 220;
        microcodes[7] = 217;
        microcodes[8] = 41;
        microcodes[9] = 209;
        microcodes[10] = 191;
        microcodes[11] = 14;
        microcodes[12] = 308;
        microcodes[13] = 3;
        microcodes[14] = 7;
        microcodes[15] = 22;
        microcodes[16] = 115;
        microcodes[17] = 0;
        microcodes[18] = 241;
        microcodes[19] = 217;
        microcodes[20] = 16;
        microcodes[21] = 167;
        microcodes[22] = 2;
        microcodes[23] = 8;
        microcodes[24] = -58;
        microcodes[25] = 105;
        return microcodes;
    }

    /**
     * Returns a fresh 26-entry array that lines up index for index with getMicrocodes. Each entry
     * is a cumulative byte offset, grouping the codes into five runs: indices 0 to 5 at 6, 6 to 10
     * at 8, 11 to 17 at 11, 18 to 21 at 13, and 22 to 25 at 15.
     */
    public int[] getPositions() {
        int[] positions = new int[26];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 11;
        positions[14] = 11;
        positions[15] = 11;
        positions[16] = 11;
        positions[17] = 11;
        positions[18] = 13;
        positions[19] = 13;
        positions[20] = 13;
        positions[21] = 13;
        // The last group ends at 15, equal to getX86Length(). The values never decrease from index
        // to index.
        positions[22] = 15;
        positions[23] = 15;
        positions[24] = 15;
        positions[25] = 15;
        return positions;
    }
}
