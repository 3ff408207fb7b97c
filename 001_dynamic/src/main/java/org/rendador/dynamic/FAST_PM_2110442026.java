/*
 * Runs a fixed sequence of nine x86 instructions, 30 bytes long, against a Processor in protected
 * mode as one Java method built from the ProtectedModeUCodeStaticMethods helpers. execute works on
 * local copies of registers and flags and writes them back to cpu only at an exit, so cpu holds
 * just the state left by the instructions that finished. Each of the three calls that can throw
 * ProcessorException has its own catch, which commits the finished work, moves eip to the faulting
 * instruction and passes the exception to handleProtectedModeException. The accessors report the
 * byte length, the instruction count and a parallel pair of microcode and position arrays.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields of its own; the only state touched is the Processor passed to execute.
 */
public class FAST_PM_2110442026 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9 on every exit, faulting or not, matching getX86Count.
     */
    public int execute(Processor cpu)
    {
        Segment dsselect;
        // dsselect keeps the DS segment read here so the later byte load uses the same segment.
        Segment Z0SEG = seg0_nef_LOAD_SEG_DS_ds ( ( dsselect = cpu.ds ) ) ;
        int edx;
        // Computes EDI = EDX >> 13 (a logical shift) and the address 1890416 + 4 * EDI; for EDX =
        // 16384, EDI = 2 and the dword is read at DS offset 1890424. The shifted EDI exists only
        // inside this expression and is not yet in cpu.
        int Z0ADDR = addr0_nef_ADDR_4EDI_addr0_edi ( addr0_nef_ADDR_ID_addr0_immediate ( 0 , 1890416 ) , edi_nef_STORE0_EDI_reg0 ( reg0_nef_SHR_reg0_reg1 ( reg0_nef_LOAD0_EDI_edi ( edi_nef_STORE0_EDI_reg0 ( reg0_nef_LOAD0_EDX_edx
 ( ( edx = cpu.edx ) ) ) ) , reg1_nef_LOAD1_IB_immediate ( 13 ) ) ) ) ;
        int Z0;
 try
{
    // A fault here means the two instructions ending at offsets 2 and 5 finished, so the catch
    // commits their result and adds 5 to eip, where this load begins.
    Z0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 ( Z0SEG , Z0ADDR ) ;
}
catch (ProcessorException e)
{
    // Recomputed from the saved edx because the shifted value inside the address expression was
    // not kept.
    int EDISHR = edi_nef_STORE0_EDI_reg0 ( reg0_nef_SHR_reg0_reg1 ( reg0_nef_LOAD0_EDI_edi ( edi_nef_STORE0_EDI_reg0 ( reg0_nef_LOAD0_EDX_edx ( edx ) ) ) , reg1_nef_LOAD1_IB_immediate ( 13 ) ) ) ;
    // Flags are rebuilt from the shift input, the count 13 and the old flag values, so cpu shows
    // the flags the SHR left.
    boolean cflag_reg = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 ( cpu.getCarryFlag() , reg2_nef_SHR_reg0 ( reg0_nef_LOAD0_EDI_edi ( edi_nef_STORE0_EDI_reg0 ( reg0_nef_LOAD0_EDX_edx ( edx ) ) ) ) , reg1_nef_SHR_reg1 ( reg1_nef_LOAD1_IB_immediate ( 13 ) ) ) ;
    boolean pflag_reg = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 ( cpu.getParityFlag() , reg0_nef_SHR_reg0_reg1 ( reg0_nef_LOAD0_EDI_edi ( edi_nef_STORE0_EDI_reg0 ( reg0_nef_LOAD0_EDX_edx ( edx ) ) ) , reg1_nef_LOAD1_IB_immediate ( 13 ) ) , reg1_nef_SHR_reg1 ( reg1_nef_LOAD1_IB_immediate ( 13 ) ) ) ;
    boolean zflag_reg = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 ( cpu.getZeroFlag() , reg0_nef_SHR_reg0_reg1 ( reg0_nef_LOAD0_EDI_edi ( edi_nef_STORE0_EDI_reg0 ( reg0_nef_LOAD0_EDX_edx ( edx ) ) ) , reg1_nef_LOAD1_IB_immediate ( 13 ) ) , reg1_nef_SHR_reg1 ( reg1_nef_LOAD1_IB_immediate ( 13 ) ) ) ;
    boolean sflag_reg = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 ( cpu.getSignFlag() , reg0_nef_SHR_reg0_reg1 ( reg0_nef_LOAD0_EDI_edi ( edi_nef_STORE0_EDI_reg0 ( reg0_nef_LOAD0_EDX_edx ( edx ) ) ) , reg1_nef_LOAD1_IB_immediate ( 13 ) ) , reg1_nef_SHR_reg1 ( reg1_nef_LOAD1_IB_immediate ( 13 ) ) ) ;
    boolean oflag_reg = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 ( cpu.getOverflowFlag() , reg2_nef_SHR_reg0 ( reg0_nef_LOAD0_EDI_edi ( edi_nef_STORE0_EDI_reg0 ( reg0_nef_LOAD0_EDX_edx ( edx ) ) ) ) , reg1_nef_SHR_reg1 ( reg1_nef_LOAD1_IB_immediate ( 13 ) ) ) ;
    addr0_nef_ADDR_4EDI_addr0_edi ( addr0_nef_ADDR_ID_addr0_immediate ( 0 , 1890416 ) , edi_nef_STORE0_EDI_reg0 ( reg0_nef_SHR_reg0_reg1 ( reg0_nef_LOAD0_EDI_edi ( edi_nef_STORE0_EDI_reg0 ( reg0_nef_LOAD0_EDX_edx ( edx ) ) ) , reg1_nef_LOAD1_IB_immediate ( 13 ) ) ) ) ;
    cpu.setOverflowFlag(oflag_reg);
    cpu.setSignFlag(sflag_reg);
    cpu.setZeroFlag(zflag_reg);
    cpu.setParityFlag(pflag_reg);
    cpu.setCarryFlag(cflag_reg);
    cpu.edi = EDISHR ;
    cpu.eip += 5;
    cpu.handleProtectedModeException(e);
    return 9;
}
       // Holds the loaded dword, which replaces the shifted value as the new EDI.
       int EDISHR = Z0 ;
       Segment Z1SEG = seg0_nef_LOAD_SEG_DS_ds ( dsselect ) ;
       int Z0EDI ;
       // The address is the new EDI plus the unchanged EDX; Z0EDI keeps the new EDI for every
       // later exit to write back.
       int Z1 = addr0_nef_ADDR_EDX_addr0_edx ( addr0_nef_ADDR_EDI_addr0_edi ( addr0_nef_MEM_RESET ( ) , Z0EDI = edi_nef_STORE0_EDI_reg0 ( EDISHR ) ) , edx ) ;
       int Z2 ;
try
{
    // If this byte load faults, three instructions have finished. The dword load leaves flags
    // alone, so the catch reuses the SHR flag formulas and adds 12 to eip.
    Z2 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 ( Z1SEG , Z1 ) ;
}
catch (ProcessorException e)
{
        boolean cflag_reg = cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 ( cpu.getCarryFlag() , reg2_nef_SHR_reg0 ( reg0_nef_LOAD0_EDI_edi ( edi_nef_STORE0_EDI_reg0 ( reg0_nef_LOAD0_EDX_edx ( edx ) ) ) ) , reg1_nef_SHR_reg1 ( reg1_nef_LOAD1_IB_immediate ( 13 ) ) ) ;
        boolean pflag_reg = pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 ( cpu.getParityFlag() , reg0_nef_SHR_reg0_reg1 ( reg0_nef_LOAD0_EDI_edi ( edi_nef_STORE0_EDI_reg0 ( reg0_nef_LOAD0_EDX_edx ( edx ) ) ) , reg1_nef_LOAD1_IB_immediate ( 13 ) ) , reg1_nef_SHR_reg1 ( reg1_nef_LOAD1_IB_immediate ( 13 ) ) ) ;
        boolean zflag_reg = zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 ( cpu.getZeroFlag() , reg0_nef_SHR_reg0_reg1 ( reg0_nef_LOAD0_EDI_edi ( edi_nef_STORE0_EDI_reg0 ( reg0_nef_LOAD0_EDX_edx ( edx ) ) ) , reg1_nef_LOAD1_IB_immediate ( 13 ) ) , reg1_nef_SHR_reg1 ( reg1_nef_LOAD1_IB_immediate ( 13 ) ) ) ;
        boolean sflag_reg = sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 ( cpu.getSignFlag() , reg0_nef_SHR_reg0_reg1 ( reg0_nef_LOAD0_EDI_edi ( edi_nef_STORE0_EDI_reg0 ( reg0_nef_LOAD0_EDX_edx ( edx ) ) ) , reg1_nef_LOAD1_IB_immediate ( 13 ) ) , reg1_nef_SHR_reg1 ( reg1_nef_LOAD1_IB_immediate ( 13 ) ) ) ;
        boolean oflag_reg = oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 ( cpu.getOverflowFlag() , reg2_nef_SHR_reg0 ( reg0_nef_LOAD0_EDI_edi ( edi_nef_STORE0_EDI_reg0 ( reg0_nef_LOAD0_EDX_edx ( edx ) ) ) ) , reg1_nef_SHR_reg1 ( reg1_nef_LOAD1_IB_immediate ( 13 ) ) ) ;
        addr0_nef_ADDR_EDX_addr0_edx ( addr0_nef_ADDR_EDI_addr0_edi ( addr0_nef_MEM_RESET ( ) , Z0EDI ) , edx ) ;
    cpu.setOverflowFlag(oflag_reg);
    cpu.setSignFlag(sflag_reg);
    cpu.setZeroFlag(zflag_reg);
    cpu.setParityFlag(pflag_reg);
    cpu.setCarryFlag(cflag_reg);
    cpu.edi = Z0EDI ;
    cpu.eip += 12;
    cpu.handleProtectedModeException(e);
    return 9;
}
       int eax ;
       int ebx ;
       int re ;
       int eaxLahf ;
       // XOR AL, BL followed by LAHF and masking of AH
       int eaxAh = eax_nef_STORE0_AH_eax_reg0 ( eaxLahf = eax_nef_LAHF_eax_cflag_pflag_aflag_zflag_sflag ( eax_nef_STORE0_AL_eax_reg0 ( ( eax = cpu.eax ) , re = reg0_nef_XOR_reg0_reg1 ( reg0_nef_LOAD0_AL_eax ( eax ) , reg1_nef_LOAD1_BL_ebx ( ebx = ebx_nef_STORE0_BL_ebx_reg0 ( cpu.ebx , Z2 ) ) ) ) , cflag_nef_BITWISE_FLAGS_O8 ( ) , pflag_nef_BITWISE_FLAGS_O8_reg0 ( re ) , cpu.getAuxiliaryCarryFlag ( ) , zflag_nef_BITWISE_FLAGS_O8_reg0 ( re ) , sflag_nef_BITWISE_FLAGS_O8_reg0 ( re ) ) , reg0_nef_AND_reg0_reg1 ( reg0_nef_LOAD0_AH_eax ( eaxLahf ) , reg1_nef_LOAD1_IB_immediate ( -60 ) ) ) ;
       int ebp ;
       int imm ;
       int diff ;
       // SUB EBP, 7 keeps both operands in ebp and imm because the flag helpers need them along
       // with diff. The XOR flags are never stored, since the SUB replaces them.
       int ebpSub = ebp_nef_STORE0_EBP_reg0 ( diff = reg0_nef_SUB_reg0_reg1 ( ebp = reg0_nef_LOAD0_EBP_ebp ( cpu.ebp ) , imm = reg1_nef_LOAD1_ID_immediate ( 7 ) ) ) ;
       Segment cs = cpu.cs ;
       // nextEip is the address just past the whole 30-byte block, the fall-through for JNS.
       int nextEip = eip_nef_EIP_UPDATE_eip_x86length ( cpu.eip , 30 ) ;
       int Z4 = reg0_nef_LOAD0_ID_immediate ( 8391 ) ;
       // Only the sign flag is computed before the jump, because it alone decides JNS; the other
       // flags wait until the jump helper returns.
       boolean s_re = sflag_nef_SUB_O32_FLAGS_reg0 ( diff ) ;
       int jumpEip ;
    try
    {
       // Takes cs, nextEip, the offset 8391 and the sign flag to yield the new eip. Its catch
       // commits the eight earlier instructions and adds 24 to eip, where the JNS begins.
       jumpEip = eip_nef_JNS_O32_cs_eip_reg0_sflag ( cs , nextEip , Z4 , s_re ) ;
   }
   catch (ProcessorException e)
    {
    // Gives the same masked AH value as eaxAh, rebuilt from eaxLahf.
    int eaxRestored = eax_nef_STORE0_AH_eax_reg0 ( eaxLahf , reg0_nef_AND_reg0_reg1 ( reg0_nef_LOAD0_AH_eax ( eaxLahf ) , reg1_nef_LOAD1_IB_immediate ( -60 ) ) ) ;
    int ebpRestored = ebp_nef_STORE0_EBP_reg0 ( diff ) ;
    int subSrc ;
    boolean c_re = cflag_nef_SUB_O32_FLAGS_reg2_reg1 ( subSrc = reg2_nef_SUB_reg0 ( ebp ) , imm ) ;
    boolean p_re = pflag_nef_SUB_O32_FLAGS_reg0 ( diff ) ;
    boolean a_re = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 ( diff , imm , subSrc ) ;
    boolean z_re = zflag_nef_SUB_O32_FLAGS_reg0 ( diff ) ;
    boolean o_re = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 ( diff , imm , subSrc ) ;
                   addr0_nef_MEM_RESET ( ) ;
    cpu.setOverflowFlag(o_re);
    cpu.setSignFlag(s_re);
    cpu.setZeroFlag(z_re);
    cpu.setAuxiliaryCarryFlag(a_re);
    cpu.setParityFlag(p_re);
    cpu.setCarryFlag(c_re);
    cpu.edi = Z0EDI ;
    cpu.ebp = ebpRestored ;
    cpu.ebx = ebx ;
    cpu.eax = eaxRestored ;
        cpu.eip += 24;
    cpu.handleProtectedModeException(e);
    return 9;
}
       int subSrc ;
       boolean c_re = cflag_nef_SUB_O32_FLAGS_reg2_reg1 ( subSrc = reg2_nef_SUB_reg0 ( ebp ) , imm ) ;
       boolean p_re = pflag_nef_SUB_O32_FLAGS_reg0 ( diff ) ;
       boolean a_re = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 ( diff , imm , subSrc ) ;
       boolean z_re = zflag_nef_SUB_O32_FLAGS_reg0 ( diff ) ;
       boolean o_re = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 ( diff , imm , subSrc ) ;
        addr0_nef_MEM_RESET ( ) ;
        cpu.setOverflowFlag(o_re);
        cpu.setSignFlag(s_re);
        cpu.setZeroFlag(z_re);
        cpu.setAuxiliaryCarryFlag(a_re);
        cpu.setParityFlag(p_re);
        cpu.setCarryFlag(c_re);
        // jumpEip already holds either the taken target or nextEip, so eip is assigned, not
        // incremented.
        cpu.eip = jumpEip ;
        cpu.edi = Z0EDI ;
        cpu.ebp = ebpSub ;
        cpu.ebx = ebx ;
        cpu.eax = eaxAh ;
        return 9;
}
    /**
     * Equals the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 30;
    }
    /**
     * The same count that every exit of execute returns.
     */
    public int getX86Count()
    {
        return 9;
    }
    /**
     * Builds a new array on each call: 43 entries, paired index by index with getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {0xdc,0xce,0xd0,0x1a,0xd,0x60,0xce,0xd2,0xe,0xe5,0x1cd870,0x14e,0xa9,0xce,0x0,0xe,0x13a,0x135,0x16,0x51,0x0,0x22,0x9a,0x29,0x18,0x27,0xad,0x2e,0x1a,0xffffffc4,0x39,0x3c,0x27,0xf1,0xa8,0x7,0x10,0x101,0xa7,0x2,0xff,0x20c7,0x1a6,};
    }
    /**
     * The byte offset where each microcode's instruction ends. Offsets never decrease and run from
     * 2 up to 30.
     */
    public int[] getPositions()
    {
        return new int[] {0x2,0x2,0x5,0x5,0x5,0x5,0x5,0x5,0xc,0xc,0xc,0xc,0xc,0xc,0xc,0xf,0xf,0xf,0xf,0xf,0xf,0x11,0x11,0x11,0x11,0x11,0x12,0x15,0x15,0x15,0x15,0x15,0x15,0x18,0x18,0x18,0x18,0x18,0x18,0x1e,0x1e,0x1e,0x1e,};
    }
    /**
     * Prints toString() and then one index-and-decimal-value line per microcode; getMicrocodes is
     * called once per call.
     */
    public String getDisplayString()
    {
        StringBuilder sb= new StringBuilder();
        sb.append(toString()).append('\n');
        int[] code = getMicrocodes();
        for (int i=0; i<code.length; i++)
            sb.append(i).append(": ").append(code[i]).append('\n');
        return sb.toString();
    }
}
