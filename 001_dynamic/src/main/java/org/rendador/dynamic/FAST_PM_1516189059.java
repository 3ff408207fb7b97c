/*
 * Runs a five-instruction block. It reads a dword from ss at esp plus 4, passes it through ecx and
 * the INC helper, writes the result back to the same stack slot, then subtracts 16 from ecx for
 * flags and takes the conditional branch helper with the displacement -118. Each stage keeps its
 * results in locals. Only after the branch succeeds are the six flags, ecx and eip written to cpu.
 * Each catch block commits exactly the state the instructions before it produced and then moves
 * cpu.eip by a fixed offset.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1516189059 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1516189059()
    {
    }

    public int execute(Processor cpu)
    {
        Segment cs = null;
        Segment ss = null;
        Segment seg0 = null;
        int r0 = 0;
        int r1 = 0;
        int r9 = 0;
        int r17 = 0;
        int ecx = 0;
        boolean oflag = false;
        boolean aflag = false;
        boolean zflag = false;
        boolean pflag = false;
        boolean sflag = false;
        boolean cflag = false;
        int eip = 0;
        int addr0 = 0; // memory 0
        int trapCode;
    
        ss = cpu.ss;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = cpu.esp;
        // The address is rebuilt from a zero base plus esp, then offset by the byte immediate 4.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, addr0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        try
        {
            r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch(ProcessorException e)
        {
            // Recomputes addr0 even though the early return never reads it; no cpu state has
            // changed yet, so eip moves by 0.
            addr0 = cpu.esp;
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, addr0);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 5;
        }
    
        r0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(r0);
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(r0);
        // r0 now holds the incremented value. It feeds both the ecx local and, in the catch below,
        // the flag helpers.
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(r0);
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(r0);
        // r1 carries the new ecx value for the store back to the stack slot.
        r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = cpu.esp;
        // The address is rebuilt from a MEM_RESET base rather than the literal 0 used above, plus
        // esp and 4.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), addr0);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, r1);
        } catch(ProcessorException e)
        {
            // A failed store still commits what the earlier instruction produced: flags from the
            // INC result and the new ecx. Carry is left untouched. cpu.eip moves by 5.
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(r0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(r0);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(r0);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(r0);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(r0);
            addr0 = cpu.esp;
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), addr0);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 4);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.ecx = ecx;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 5;
        }
    
        cs = cpu.cs;
        eip = cpu.eip;
        // 14 equals getX86Length, so eip then points past the whole block before the branch helper
        // adjusts it.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 14);
        r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-118);
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        // r17 is taken from r0 before the subtraction overwrites it; the carry and auxiliary
        // helpers need both the old value and the result.
        r9 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16);
        r17 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
        // Only r0 changes here. The ecx local keeps the incremented value, so the difference is
        // used only for flags. If SUB subtracts its second operand, an ecx of 16 gives r0 of 0.
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0, r9);
        // Overflow and sign are computed before the branch because the branch helper consumes
        // them; the other four flags are deferred until it returns or faults.
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0, r9, r17);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r0);
        try
        {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eip, r1, oflag, sflag);
        } catch(ProcessorException e)
        {
            // On a branch fault the deferred flags are still computed, so all six flags and ecx
            // are committed. cpu.eip moves by 12, which is also the position array's value for the
            // branch's first microcode.
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r17, r9);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r0);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0, r9, r17);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r0);
            // The return value of MEM_RESET is ignored here and at the success path.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.ecx = ecx;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return 5;
        }
    
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r17, r9);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r0);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0, r9, r17);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // The success path commits eip from the branch helper along with ecx; esp and memory were
        // already final.
        cpu.eip = eip;
        cpu.ecx = ecx;
        // 5 matches getX86Count and is the value every exit of execute returns.
        trapCode = 5;
        return trapCode;
    }

    public int getX86Length()
    {
        return 14;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Its 27 entries pair index by index with getPositions.
        int microcodes[] = new int[27];
        microcodes[0] = 5;
        microcodes[1] = 311;
        microcodes[2] = 3;
        microcodes[3] = 4;
        microcodes[4] = 169;
        microcodes[5] = 205;
        microcodes[6] = 0;
        microcodes[7] = 203;
        microcodes[8] = 54;
        microcodes[9] = 205;
        microcodes[10] = 170;
        microcodes[11] = 203;
        microcodes[12] = 5;
        microcodes[13] = 311;
        microcodes[14] = 3;
        microcodes[15] = 4;
        microcodes[16] = 161;
        microcodes[17] = 0;
        microcodes[18] = 203;
        microcodes[19] = 168;
        microcodes[20] = 16;
        microcodes[21] = 16;
        microcodes[22] = 167;
        microcodes[23] = 2;
        microcodes[24] = 8;
        microcodes[25] = -118;
        microcodes[26] = 105;
        return microcodes;
    }

    public int[] getPositions()
    {
        // Non-decreasing byte offsets ending at 14, the block's length; equal values group the
        // microcodes of one instruction.
        int positions[] = new int[27];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 9;
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 12;
        positions[19] = 12;
        positions[20] = 12;
        positions[21] = 12;
        positions[22] = 12;
        positions[23] = 14;
        positions[24] = 14;
        positions[25] = 14;
        positions[26] = 14;
        return positions;
    }

    public String getDisplayString()
    {
        // Same dump format as the other blocks: toString, then "index: value" per microcode.
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
    
        int insts[] = getMicrocodes();
        for(int i = 0; i < insts.length; i++)
            builder.append(i).append(": ").append(insts[i]).append('\n');
    
        return builder.toString();
    }
}
