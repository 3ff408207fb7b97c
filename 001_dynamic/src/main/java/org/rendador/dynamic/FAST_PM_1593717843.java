/*
 * Runs a fixed sequence of four x86 instructions, spanning 13 bytes, against the Processor state
 * in protected mode as one template block. execute computes each result in locals first. A word
 * pair read from SS at BP-4 feeds BX and ES, a 16-bit multiply of AX by 24 feeds SI, a byte read
 * through ES at BX+SI-16 is ANDed with 4, and a conditional jump with displacement 5 picks the
 * next EIP. Registers, flags and EIP are written back at the end or inside one of three catch
 * blocks, each of which commits a partial state, moves EIP forward by a fixed amount and passes
 * the ProcessorException to the cpu. The getters describe the same block: its length, its
 * instruction count and two parallel arrays that pair each microcode with a byte position.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1593717843 extends ProtectedModeTemplateBlock
{
    /**
     * Every exit, normal or faulting, returns count, so the caller always sees four instructions
     * consumed.
     */
    public int execute(Processor cpu)
    {
        int count = 4;

            // Builds the SS-relative address BP-4 in 16 bits; for example, BP=0x0002 gives -2,
            // which the mask brings back into 16-bit range.
            Segment reg0_nef_test = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
            int addr0_nef_test = 0;
            addr0_nef_test = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0_nef_test, cpu.ebp);
            addr0_nef_test = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_test, -4);
            addr0_nef_test = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_nef_test);
        // each handler commits the state reached so far and advances eip before raising the fault
        int reg0_hef_test;
        // These are declared outside the try so they are definitely assigned afterwards; the catch
        // always returns, so the code below can read them.
        Segment es_hef_test;
        try
        {
            // Reads the word at BP-4, which later becomes BX, then the word two bytes higher,
            // which is resolved as a selector against LDTR and GDTR into the new ES; any of these
            // calls may throw.
            reg0_hef_test = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(reg0_nef_test, addr0_nef_test);
            addr0_nef_test = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_test, 2);
            int reg1_hef_test = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(reg0_nef_test, addr0_nef_test);
            es_hef_test = ProtectedModeUCodeStaticMethods.es_hef_STORE1_ES_cpu_ldtr_gdtr_reg1(cpu, cpu.ldtr, cpu.gdtr, reg1_hef_test);
        }
        catch(ProcessorException e)
        {
            // Commits the AX-times-24 product to SI along with its carry and overflow flags, and
            // advances EIP by 3, the first position in getPositions; ES and BX are left unchanged
            // on this path.
            int eax_temp = cpu.eax;
            int reg0_nef_test1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_temp);
            int reg1_nef_test = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(24);
            int reg0_nef_test2 = ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O16_reg0_reg1(reg0_nef_test1, reg1_nef_test);
            int esi_nef_test = cpu.esi;
            esi_nef_test = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_test, reg0_nef_test2);
            boolean cflag_nef_temp = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O16_reg0_reg1(reg0_nef_test1, reg1_nef_test);
            boolean oflag_nef_temp = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O16_reg0_reg1(reg0_nef_test1, reg1_nef_test);

            cpu.setOverflowFlag(oflag_nef_temp);
            cpu.setCarryFlag(cflag_nef_temp);
            cpu.esi = esi_nef_test;
            cpu.eip += 3;

            cpu.handleProtectedModeException(e);
            return count;
        }
            // ES now serves as the segment for the byte read, reusing the segment local, and the
            // address is rebuilt from a reset value.
            reg0_nef_test = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(es_hef_test);
            addr0_nef_test = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            int ebx_nef_test = cpu.ebx;
            // BX takes its new value before it is added into the address, so the read uses the
            // loaded word rather than the old BX.
            ebx_nef_test = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx_nef_test, reg0_hef_test);
            addr0_nef_test = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(addr0_nef_test, ebx_nef_test);
            int esi_nef_test = cpu.esi;
            int reg0_nef_test1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
            int reg1_nef_test = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(24);
            // This is the same multiply as in the first handler, now on the live path; for
            // example, AX=3 gives 72 in SI.
            int reg0_nef_test2 = ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O16_reg0_reg1(reg0_nef_test1, reg1_nef_test);
            esi_nef_test = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi_nef_test, reg0_nef_test2);
            addr0_nef_test = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(addr0_nef_test, esi_nef_test);
            // The address is BX+SI-16 kept to 16 bits; for example, BX=0x0100 and SI=0x0048 give
            // 0x0138.
            addr0_nef_test = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_test, -16);
            addr0_nef_test = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_nef_test);
        int reg0_hef_test1;
        try
        {
            reg0_hef_test1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(reg0_nef_test, addr0_nef_test);
        }
        catch(ProcessorException e)
        {
            // A fault on the byte read commits the results of the earlier steps (ES, BX, SI and
            // the multiply flags) and advances EIP by 6.
            boolean cflag_nef_temp = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O16_reg0_reg1(reg0_nef_test1, reg1_nef_test);
            boolean oflag_nef_temp = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O16_reg0_reg1(reg0_nef_test1, reg1_nef_test);

            cpu.es = es_hef_test;
            cpu.setOverflowFlag(oflag_nef_temp);
            cpu.setCarryFlag(cflag_nef_temp);
            cpu.esi = esi_nef_test;
            cpu.ebx = ebx_nef_test;
            cpu.eip += 6;

            cpu.handleProtectedModeException(e);
            return count;
        }
            Segment seg_temp_nef = cpu.cs;
            int eip_nef_test = cpu.eip;
            // EIP is first moved past all 13 bytes; the jump call then receives the displacement 5
            // and the zero flag, so the result is either start+13 or the branch target.
            eip_nef_test = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip_nef_test, 13);
            int reg0_nef_test3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
            int reg1_nef_test1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4);
            // The loaded byte is masked with 4, so the result is 4 or 0; for example, 0x06 gives 4
            // and 0x03 gives 0, and the zero flag is derived from this value.
            int reg0_nef_test4 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_hef_test1, reg1_nef_test1);
            boolean zflag_nef_temp = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_test4);
        try
        {
            // Only the jump is guarded here; its handler also commits the flags of the AND step,
            // with EIP advanced by 11.
            eip_nef_test = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg_temp_nef, eip_nef_test, reg0_nef_test3, zflag_nef_temp);
        }
        catch(ProcessorException e)
        {
            // The handler computes these flags itself because the live path sets them only after
            // the jump returns.
            boolean cflag_nef_temp = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_temp = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_test4);
            boolean sflag_nef_temp = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_test4);
            boolean oflag_nef_temp = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_test = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.es = es_hef_test;
            cpu.setOverflowFlag(oflag_nef_temp);
            cpu.setSignFlag(sflag_nef_temp);
            cpu.setZeroFlag(zflag_nef_temp);
            cpu.setParityFlag(pflag_nef_temp);
            cpu.setCarryFlag(cflag_nef_temp);
            cpu.esi = esi_nef_test;
            cpu.ebx = ebx_nef_test;
            cpu.eip += 11;

            cpu.handleProtectedModeException(e);
            return count;
        }
            boolean cflag_nef_temp = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_temp = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_test4);
            boolean sflag_nef_temp = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_test4);
            boolean oflag_nef_temp = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            addr0_nef_test = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = es_hef_test;
            cpu.setOverflowFlag(oflag_nef_temp);
            cpu.setSignFlag(sflag_nef_temp);
            cpu.setZeroFlag(zflag_nef_temp);
            cpu.setParityFlag(pflag_nef_temp);
            cpu.setCarryFlag(cflag_nef_temp);
            // EIP takes the jump's result rather than a fixed offset, unlike the three handlers.
            cpu.eip = eip_nef_test;
            cpu.esi = esi_nef_test;
            cpu.ebx = ebx_nef_test;
		return count;
    }
    /**
     * Equals the 13 added in the EIP update inside execute.
     */
    public int getX86Length(){ return 13; }
    /**
     * Equals the count that execute returns.
     */
    public int getX86Count(){ return 4; }
    public int[] getMicrocodes(){ return new int[]{6,27,24,352,40,5,7,3,-4,1,9,3,2,52,15,85,0,59,18,43,3,-16,1,22,26,4,57,39,0,2,8,5,45}; }
    /**
     * Holds one position per microcode, and both arrays have 33 entries; the values 3, 6, 11 and
     * 13 are the same offsets used by the handlers and the EIP update.
     */
    public int[] getPositions(){ return new int[]{3,3,3,3,3,6,6,6,6,6,6,6,6,6,6,6,6,11,11,11,11,11,11,11,11,11,11,11,11,13,13,13,13}; }
    public String getDisplayString()
    {
        // Prints toString followed by one "index: microcode" line per entry, such as "0: 6".
        StringBuilder str = new StringBuilder();
        str.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            str.append(i).append(": ").append(microcodes[i]).append('\n');
        return str.toString();
    }
}
