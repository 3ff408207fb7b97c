/*
 * Runs a fixed 19-byte, six-instruction x86 sequence in protected mode against a Processor's
 * registers. It computes each step through ProtectedModeUCodeStaticMethods helpers into locals and
 * writes registers and flags back to the processor only at the end. If an instruction faults, the
 * handler first commits the instructions already completed, moves EIP to the faulting instruction
 * and passes the exception to the processor. The getters describe the block to its caller: its
 * byte length, instruction count and a microcode listing with a matching position array.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_860418286 extends ProtectedModeTemplateBlock
{

    /**
     * Every exit path, normal or faulting, returns 6, the same value getX86Count reports.
     */
    public int execute(Processor p)
    {
        Segment lseg;
        int eax, ebp;
        Segment cs_selector;
        int edx;
        int next_eip;
        int eip;

        // Store BX to SS:[ESP + EAX + 640]
        lseg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(p.ss);
        // EAX is read once here so that both the store address and the later EAX + 2 use the value
        // from before the block.
        eax = p.eax;
        // Builds the address by chaining the helpers, starting from 0: add ESP, then EAX, then the
        // immediate 640. For example, ESP = 0x1000 and EAX = 4 give 0x1284.
        int addr0_i_86 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, p.esp), eax), 640);

        // Only the low 16 bits of EBX matter, because the store writes a word.
        int reg0_ebx_86 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(p.ebx);

        // Exception block
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(lseg, addr0_i_86, reg0_ebx_86);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, p.esp), eax), 640);
            // The store is the first instruction, so EIP stays at the block start and nothing has
            // to be committed before handing over the fault.
            p.eip += 0;
            p.handleProtectedModeException(e);
            return 6;
        }

        // Load dword from DS:[ESI + 12]
        lseg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(p.ds);
        // Starts from a reset address, then adds ESI and the byte immediate 12.
        addr0_i_86 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), p.esi), 12);

        // Exception block
        int reg0_mem_86;
        try {
            reg0_mem_86 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(lseg, addr0_i_86);
        } catch (ProcessorException e) {
            // Commit the EBP increment and its flags before handing over the fault
            int ebp_inc = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(p.ebp)));
            // Each flag is computed again from the same EBP + 1 result. INC leaves the carry flag
            // alone, so no carry flag is set on this path.
            boolean pf_inc = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(p.ebp)));
            boolean af_inc = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(p.ebp)));
            boolean zf_inc = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(p.ebp)));
            boolean sf_inc = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(p.ebp)));
            boolean of_inc = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(p.ebp)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), p.esi), 12);
            p.setOverflowFlag(of_inc);
            p.setSignFlag(sf_inc);
            p.setZeroFlag(zf_inc);
            p.setAuxiliaryCarryFlag(af_inc);
            p.setParityFlag(pf_inc);
            p.ebp = ebp_inc;
            // Moves EIP 9 bytes in, to the faulting load. The EBP increment counts as done, while
            // EAX and EDX are left untouched.
            p.eip += 9;
            p.handleProtectedModeException(e);
            return 6;
        }

        // EAX += 2
        int eax_new = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));

        // EDX <- loaded value
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_mem_86);

        // EBP++
        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(p.ebp)));

        cs_selector = p.cs;
        // The fall-through target is EIP plus the block's full 19 bytes, so a jump that is not
        // taken leaves EIP just past the block.
        next_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(p.eip, 19);

        // Holds the signed 8-bit jump displacement. A taken jump lands 52 bytes before next_eip.
        int reg0_i_86 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-52);

        // CMP EBP, EDX
        int reg0_ebp_86 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp);
        int reg1_edx_86 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx);
        // Computes EBP - EDX only to set flags. The difference is never stored to a register.
        int reg0_sub_86 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_ebp_86, reg1_edx_86);
        // Only ZF, SF and OF are computed before the jump, since they are the flags the condition
        // needs.
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_sub_86);
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_sub_86);
        // Keeps the original EBP operand, which the overflow, carry and auxiliary flag helpers
        // need.
        int reg2_ebp_86 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_ebp_86);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub_86, reg1_edx_86, reg2_ebp_86);

        // JNG rel8
        try {
            // Follows the x86 JNG rule: the jump is taken when ZF is set or SF differs from OF.
            // For EBP = 5 and EDX = 5, ZF is set and EIP becomes next_eip - 52. For EBP = 6 and
            // EDX = 5, the result is 1 with no flags set, so EIP becomes next_eip.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs_selector, next_eip, reg0_i_86, zf, sf, of);
        } catch (ProcessorException e) {
            // The jump is the last instruction, so every earlier result, including all six compare
            // flags, is committed before the fault is passed on.
            int eax_fault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            boolean cf_fault = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_ebp_86, reg1_edx_86);
            boolean pf_fault = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_sub_86);
            boolean af_fault = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub_86, reg1_edx_86, reg2_ebp_86);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            p.setOverflowFlag(of);
            p.setSignFlag(sf);
            p.setZeroFlag(zf);
            p.setAuxiliaryCarryFlag(af_fault);
            p.setParityFlag(pf_fault);
            p.setCarryFlag(cf_fault);
            p.ebp = ebp;
            p.edx = edx;
            p.eax = eax_fault;
            // The jump is 2 bytes long, so it begins at byte 19 - 2 = 17 of the block.
            p.eip += 17;
            p.handleProtectedModeException(e);
            return 6;
        }

        // The remaining compare flags are computed only after the jump succeeds, because the fault
        // path computes its own copies.
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_ebp_86, reg1_edx_86);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_sub_86);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub_86, reg1_edx_86, reg2_ebp_86);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        //Flags updated
        p.setOverflowFlag(of);

        // The flags are written only after the jump target has been computed without a fault, so a
        // faulting jump is handled entirely by the path above.
        p.setSignFlag(sf);

        p.setZeroFlag(zf);

        p.setAuxiliaryCarryFlag(af);

        p.setParityFlag(pf);

        p.setCarryFlag(cf);

        // Sets EIP either to the jump target or to the block end.
        p.eip = eip;

        //Register put back
        p.ebp = ebp;

        p.edx = edx;

        // EAX gets the value computed from the EAX read at the start, so EAX writes made earlier
        // in the method cannot double-count the add.
        p.eax = eax_new;

        return 6;
    }


    /**
     * Must match the 19-byte increment used for next_eip in execute.
     */
    public int getX86Length() {
        return 19;
    }


    /**
     * Matches the value execute returns on every path.
     */
    public int getX86Count() {
        return 6;
    }



    /**
     * Returns a new 33-entry array on each call, so callers can change it without affecting later
     * calls.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[33];

        microcodes[0] = 25;
        microcodes[1] = 5;

        microcodes[2] = 311;
        microcodes[3] = 307;

        microcodes[4] = 229;
        microcodes[5] = 640;

        microcodes[6] = 21;
        microcodes[7] = 0;

        microcodes[8] = 241;
        microcodes[9] = 54;

        microcodes[10] = 257;
        microcodes[11] = 170;

        microcodes[12] = 14;
        microcodes[13] = 313;

        microcodes[14] = 3;
        microcodes[15] = 12;

        microcodes[16] = 169;
        microcodes[17] = 209;

        microcodes[18] = 0;
        microcodes[19] = 152;

        microcodes[20] = 168;
        microcodes[21] = 2;

        microcodes[22] = 20;
        microcodes[23] = 155;

        microcodes[24] = 202;
        microcodes[25] = 241;

        microcodes[26] = 217;
        microcodes[27] = 16;

        microcodes[28] = 167;
        microcodes[29] = 2;

        microcodes[30] = 8;
        microcodes[31] = -52;

        microcodes[32] = 156;

        return microcodes;
    }


    /**
     * Returns one entry for each of the 33 microcode slots. The values never decrease, run from 8
     * to 19, and the last equals getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[33];

        positions[0] = 8;
        positions[1] = 8;
        positions[2] = 8;
        positions[3] = 8;
        positions[4] = 8;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 12;
        positions[16] = 12;
        positions[17] = 12;
        positions[18] = 12;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 15;
        positions[22] = 15;
        positions[23] = 15;
        positions[24] = 15;
        positions[25] = 17;
        positions[26] = 17;
        positions[27] = 17;
        positions[28] = 17;
        positions[29] = 19;
        positions[30] = 19;
        positions[31] = 19;
        positions[32] = 19;

        return positions;
    }
}
