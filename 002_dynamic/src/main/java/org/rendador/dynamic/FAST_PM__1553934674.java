/*
 * Runs a block of seven x86 instructions, 30 bytes long, against a protected-mode Processor. It
 * works on local copies of registers and writes them to cpu only at the end. The normal path
 * chains three dword loads through DS, each address built from the previous result. It then
 * increments ECX, adds 56 to ESI, subtracts the last loaded value from ECX for flags and takes a
 * conditional jump. Each step that can raise ProcessorException has its own catch, which commits
 * the effects of the earlier instructions, moves EIP to the faulting one and passes the fault on.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Each call to execute runs the whole block once; the four getters describe the same block and
 * must agree with execute.
 */
public class FAST_PM__1553934674 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Every exit, normal or faulting, returns this count, so a fault part way through still
        // reports seven; it matches getX86Count.
        int x86_count = 7;
        Segment seg0_REG;
        // DS is read once into seg0_REG and reused for the later loads, so all three loads go
        // through the segment captured at block entry.
        Segment seg0_VALUE = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0_REG = cpu.ds);
        // The first operand address is the constant displacement 2341992 with no base register.
        int addr0_VALUE = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2341992);
        int data0_reg0_hef_VALUE;
        try
        {
            // First step that can throw; nothing has been written to cpu yet, so the catch reads
            // cpu.ecx and cpu.esi exactly as they were on entry.
            data0_reg0_hef_VALUE = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_VALUE, addr0_VALUE);
        }
        catch (ProcessorException pe)
        {
            // On a fault, commit the state of the instructions before the faulting one, then hand the fault over
            int ecx_VALUE = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            // Gives the same ESI plus 56 that the normal path computes later; carry comes from
            // that add, and the other flags from the ECX increment.
            int esi_VALUE = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56)));
            boolean cf_VALUE = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
            boolean pf_VALUE = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean af_VALUE = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean zf_VALUE = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean sf_VALUE = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean of_VALUE = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2341992);
            cpu.setOverflowFlag(of_VALUE);
            cpu.setSignFlag(sf_VALUE);
            cpu.setZeroFlag(zf_VALUE);
            cpu.setAuxiliaryCarryFlag(af_VALUE);
            cpu.setParityFlag(pf_VALUE);
            cpu.setCarryFlag(cf_VALUE);
            cpu.esi = esi_VALUE;
            cpu.ecx = ecx_VALUE;
            // Flags and registers are set before EIP moves 4 bytes in, so the handler sees a
            // consistent state at the faulting load.
            cpu.eip += 4;
            cpu.handleProtectedModeException(pe);
            return x86_count;
        }
        // The first loaded dword becomes the working EAX value for the next address.
        int al_VALUE = data0_reg0_hef_VALUE;
        Segment seg1_VALUE = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0_REG);
        // Address is reset, then based on that EAX value with no displacement.
        int addr1_VALUE = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(al_VALUE));
        int data1_reg0_hef_VALUE;
        try
        {
            data1_reg0_hef_VALUE = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1_VALUE, addr1_VALUE);
        }
        catch (ProcessorException pe)
        {
            // EAX is committed here as well, because the first load had already produced it.
            int eax_VALUE = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(al_VALUE);
            int ecx_VALUE = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            int esi_VALUE = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56)));
            boolean cf_VALUE = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
            boolean pf_VALUE = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean af_VALUE = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean zf_VALUE = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean sf_VALUE = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean of_VALUE = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(al_VALUE));
            cpu.setOverflowFlag(of_VALUE);
            cpu.setSignFlag(sf_VALUE);
            cpu.setZeroFlag(zf_VALUE);
            cpu.setAuxiliaryCarryFlag(af_VALUE);
            cpu.setParityFlag(pf_VALUE);
            cpu.setCarryFlag(cf_VALUE);
            cpu.esi = esi_VALUE;
            cpu.ecx = ecx_VALUE;
            cpu.eax = eax_VALUE;
            // 9 bytes in, where the second load starts.
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return x86_count;
        }
        int ah_VALUE = data1_reg0_hef_VALUE;
        Segment seg2_VALUE = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(seg0_REG);
        int eax_VALUE;
        // The new EAX is 4 times the second loaded value, formed as an address with zero
        // displacement and loaded back as a value; the operand address is that EAX plus 1942568.
        // Example: a loaded 3 gives eax_VALUE 12 and address 1942580.
        int addr2_VALUE = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_VALUE = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ah_VALUE))))), 1942568);
        int data0_reg1_hef_VALUE;
        try
        {
            // eax_VALUE is already assigned by the time this can throw, so the catch commits it.
            data0_reg1_hef_VALUE = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg2_VALUE, addr2_VALUE);
        }
        catch (ProcessorException pe)
        {
            int ecx_VALUE = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            int esi_VALUE = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56)));
            boolean cf_VALUE = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi)));
            boolean pf_VALUE = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean af_VALUE = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean zf_VALUE = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean sf_VALUE = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean of_VALUE = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax_VALUE), 1942568);
            cpu.setOverflowFlag(of_VALUE);
            cpu.setSignFlag(sf_VALUE);
            cpu.setZeroFlag(zf_VALUE);
            cpu.setAuxiliaryCarryFlag(af_VALUE);
            cpu.setParityFlag(pf_VALUE);
            cpu.setCarryFlag(cf_VALUE);
            cpu.esi = esi_VALUE;
            cpu.ecx = ecx_VALUE;
            cpu.eax = eax_VALUE;
            // 18 bytes in, where the third load starts.
            cpu.eip += 18;
            cpu.handleProtectedModeException(pe);
            return x86_count;
        }
        // The third loaded dword serves only as the right-hand operand of the subtraction below.
        int edi_VALUE = data0_reg1_hef_VALUE;
        // All loads have succeeded, so the ECX increment and the ESI add are computed from the
        // still untouched cpu fields, as the catches do.
        int ecx_VALUE = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
        int esi_VALUE = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56)));
        // CS is passed to the jump helper, which can raise a fault.
        Segment caseseg = cpu.cs;
        // The current EIP advanced by the block's 30 bytes is the base the relative jump is
        // measured from.
        int testEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 30);
        // Relative displacement -232 for the jump.
        int dest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-232);
        int ecx_reg0_VALUE;
        int register;
        int reg2_VALUE;
        // ECX minus EDI is computed only for flags: register keeps the difference, reg2_VALUE the
        // ECX operand, and ECX keeps its incremented value. Example: ECX becomes 5 and EDI is 10,
        // so the difference is -5, SF is set and OF is clear.
        boolean of_VALUE = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(register = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecx_reg0_VALUE = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_VALUE),
                edi_VALUE), edi_VALUE, reg2_VALUE = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx_reg0_VALUE));
        boolean sf_VALUE = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(register);
        int eip_VALUE;
        try
        {
            // By the x86 JL rule the jump is taken when SF differs from OF; in the example above
            // SF is 1 and OF is 0, so the branch is taken relative to testEIP.
            eip_VALUE = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(caseseg, testEIP, dest, of_VALUE, sf_VALUE);
        }
        catch (ProcessorException pe)
        {
            // On a jump fault the subtraction is complete, so all six flags come from it and are
            // committed with ESI, ECX and EAX.
            int esi_fault_VALUE = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(56)));
            boolean cf_VALUE = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_VALUE, edi_VALUE);
            boolean pf_VALUE = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(register);
            boolean af_VALUE = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(register, edi_VALUE, reg2_VALUE);
            boolean zf_VALUE = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(register);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of_VALUE);
            cpu.setSignFlag(sf_VALUE);
            cpu.setZeroFlag(zf_VALUE);
            cpu.setAuxiliaryCarryFlag(af_VALUE);
            cpu.setParityFlag(pf_VALUE);
            cpu.setCarryFlag(cf_VALUE);
            cpu.esi = esi_fault_VALUE;
            cpu.ecx = ecx_VALUE;
            cpu.eax = eax_VALUE;
            // 24 bytes in, where the jump starts.
            cpu.eip += 24;
            cpu.handleProtectedModeException(pe);
            return x86_count;
        }
        // The remaining four flags are derived only after the jump returns; OF and SF were needed
        // earlier as jump inputs.
        boolean cf_VALUE = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_VALUE, edi_VALUE);
        boolean pf_VALUE = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(register);
        boolean af_VALUE = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(register, edi_VALUE, reg2_VALUE);
        boolean zf_VALUE = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(register);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of_VALUE);
        cpu.setSignFlag(sf_VALUE);
        cpu.setZeroFlag(zf_VALUE);
        cpu.setAuxiliaryCarryFlag(af_VALUE);
        cpu.setParityFlag(pf_VALUE);
        cpu.setCarryFlag(cf_VALUE);
        // EIP is replaced by the jump helper's result instead of being advanced by an offset,
        // since the block ends in a branch.
        cpu.eip = eip_VALUE;
        cpu.esi = esi_VALUE;
        cpu.ecx = ecx_VALUE;
        cpu.eax = eax_VALUE;
        return x86_count;
    }

    public int getX86Length()
    {
        // Must equal the 30-byte advance used for testEIP in execute.
        return 30;
    }

    public int getX86Count()
    {
        // Must equal x86_count in execute.
        return 7;
    }

    /**
     * Returns 41 entries that pair index by index with getPositions, which has the same length.
     */
    public int[] getMicrocodes()
    {
        int[] reval = new int[41];
        reval[0] = 204;
        reval[1] = 168;
        reval[2] = 56;
        reval[3] = 20;
        reval[4] = 207;
        reval[5] = 202;
        reval[6] = 203;
        reval[7] = 54;
        reval[8] = 205;
        reval[9] = 170;
        reval[10] = 14;
        reval[11] = 229;
        reval[12] = -17304;
        reval[13] = 169;
        reval[14] = 155;
        reval[15] = 0;
        reval[16] = 14;
        reval[17] = 307;
        reval[18] = 169;
        reval[19] = 155;
        reval[20] = 0;
        reval[21] = 14;
        reval[22] = 229;
        reval[23] = 0;
        reval[24] = 327;
        reval[25] = 79;
        reval[26] = 155;
        reval[27] = 0;
        reval[28] = 203;
        reval[29] = 14;
        reval[30] = 307;
        reval[31] = 229;
        reval[32] = -23512;
        reval[33] = 215;
        reval[34] = 16;
        reval[35] = 167;
        reval[36] = 0;
        reval[37] = 2;
        reval[38] = 255;
        reval[39] = -232;
        reval[40] = 425;
        return reval;
    }

    /**
     * Values never decrease, running from 3 to 30; the last equals getX86Length, and the fault
     * offsets 4, 9, 18 and 24 used in execute all appear among them.
     */
    public int[] getPositions()
    {
        int[] reval = new int[41];
        reval[0] = 3;
        reval[1] = 3;
        reval[2] = 3;
        reval[3] = 3;
        reval[4] = 3;
        reval[5] = 3;
        reval[6] = 4;
        reval[7] = 4;
        reval[8] = 4;
        reval[9] = 4;
        reval[10] = 9;
        reval[11] = 9;
        reval[12] = 9;
        reval[13] = 9;
        reval[14] = 9;
        reval[15] = 9;
        reval[16] = 11;
        reval[17] = 11;
        reval[18] = 11;
        reval[19] = 11;
        reval[20] = 11;
        reval[21] = 18;
        reval[22] = 18;
        reval[23] = 18;
        reval[24] = 18;
        reval[25] = 18;
        reval[26] = 18;
        reval[27] = 18;
        reval[28] = 24;
        reval[29] = 24;
        reval[30] = 24;
        reval[31] = 24;
        reval[32] = 24;
        reval[33] = 24;
        reval[34] = 24;
        reval[35] = 24;
        reval[36] = 24;
        reval[37] = 30;
        reval[38] = 30;
        reval[39] = 30;
        reval[40] = 30;
        return reval;
    }
}
