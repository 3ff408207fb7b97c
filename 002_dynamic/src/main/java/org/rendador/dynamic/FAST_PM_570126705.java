/*
 * Runs a fixed series of five x86 instructions in protected mode on a Processor. EAX is copied to
 * EDI, and dwords at DS:[ECX+12] and DS:[ECX+16] are loaded into EAX and EDX. EAX is then compared
 * with EDX by subtraction, and a JNG short branch picks the next EIP. All register and flag
 * results stay in locals until the end, so a ProcessorException at either load or at the branch
 * leaves cpu holding only what the finished instructions produced. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the same 12-byte, five-instruction series.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_570126705 extends ProtectedModeTemplateBlock 
{
    /**
     * Returns the instruction count 5 on every path, including the three exception paths. Register
     * values are read from cpu once up front, and every later step works on locals.
     */
    public int execute(Processor cpu)
    {
        int _u_x86count;
        _u_x86count = 5;

        Segment _seg0_nef_LOAD_SEG_DS_ds;
        int _reg0_nef_LOAD0_IB_immediate;
        int _reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        int _reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_second;
        int _edi_nef_STORE0_EDI_reg0;
        int _eip_nef_EIP_UPDATE_eip_x86length;
        int _reg0_nef_LOAD0_EAX_eax;
        int _addr0_nef_ADDR_ECX_addr0_ecx;
        int _eax_nef_STORE0_EAX_reg0;
        int _addr0_nef_ADDR_IB_addr0_immediate;
        int _eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag;
        int _edx_nef_STORE0_EDX_reg0;
        boolean _oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
        boolean _aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
        boolean _pflag_nef_SUB_O32_FLAGS_reg0;
        int _addr0_nef_MEM_RESET;
        Segment _seg0_hef_LOAD_MEM_SEG_cs;
        boolean _sflag_nef_SUB_O32_FLAGS_reg0;
        int _reg1_nef_LOAD1_EDX_edx;
        int _reg2_nef_SUB_reg0;
        int _reg0_nef_SUB_reg0_reg1;
        boolean _zflag_nef_SUB_O32_FLAGS_reg0;
        boolean _cflag_nef_SUB_O32_FLAGS_reg2_reg1;

        // ECX and EAX are captured before anything changes. The EDI copy must come from this
        // original EAX, because EAX is overwritten by the first load.
        int ecx = cpu.ecx;
        int eax = cpu.eax;
        Segment ds = cpu.ds;

        _seg0_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The effective address is ECX+12 on a zero base; for example, ECX=0x1000 gives 0x100C.
        _addr0_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecx);
        _addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0_nef_ADDR_ECX_addr0_ecx, 12);
        // A fault on the first load means only the 2-byte register copy has finished. The catch
        // therefore commits EDI and advances EIP by 2 before handing the exception to the
        // processor.
        try {
            _reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg0_nef_LOAD_SEG_DS_ds, _addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
        _reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        _edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_reg0_nef_LOAD0_EAX_eax);
        _addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0_nef_ADDR_ECX_addr0_ecx, 12);
                cpu.edi = _edi_nef_STORE0_EDI_reg0;
                cpu.eip += 2;
                cpu.handleProtectedModeException(e);
                return _u_x86count;
        }
        // The second load rebuilds its address from a reset base as ECX+16.
        _seg0_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        _addr0_nef_MEM_RESET = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _addr0_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(_addr0_nef_MEM_RESET, ecx);
        _addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0_nef_ADDR_ECX_addr0_ecx, 16);
        // A fault here leaves two instructions done (2+3 bytes). EDI and the first loaded dword in
        // EAX are committed, and EIP advances by 5.
        try {
            _reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_second = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(_seg0_nef_LOAD_SEG_DS_ds, _addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
        _eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
        _reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        _edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_reg0_nef_LOAD0_EAX_eax);
        _addr0_nef_MEM_RESET = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        _addr0_nef_ADDR_ECX_addr0_ecx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(_addr0_nef_MEM_RESET, ecx);
        _addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(_addr0_nef_ADDR_ECX_addr0_ecx, 16);
                cpu.edi = _edi_nef_STORE0_EDI_reg0;
                cpu.eip += 5;
                cpu.eax = _eax_nef_STORE0_EAX_reg0;
                cpu.handleProtectedModeException(e);
                return _u_x86count;
        }
        // Both loads succeeded: the dword from ECX+12 becomes the new EAX, and the one from ECX+16
        // becomes the new EDX.
        _eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(_reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
        _edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(_reg0_hef_LOAD0_MEM_DWORD_seg0_addr0_second);
        _reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        _edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_reg0_nef_LOAD0_EAX_eax);
        _seg0_hef_LOAD_MEM_SEG_cs = cpu.cs;
        // The branch is computed from the address just past this 12-byte block, with the signed
        // byte displacement 5 loaded on the next line.
        _eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
        _reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        // The subtraction reads the new EAX and EDX, not the originals. reg2 keeps the minuend so
        // that the overflow, carry and auxiliary flags can be derived from the operands and the
        // result. The difference is never stored in a register, so this acts as a compare.
        _reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_eax_nef_STORE0_EAX_reg0);
        _reg1_nef_LOAD1_EDX_edx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(_edx_nef_STORE0_EDX_reg0);
        _reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(_reg0_nef_LOAD0_EAX_eax);
            _reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(_reg0_nef_LOAD0_EAX_eax,_reg1_nef_LOAD1_EDX_edx);
        // Only ZF, SF and OF are computed before the branch, because JNG is taken when ZF is set
        // or SF differs from OF. For example, EAX=3 and EDX=7 give -4 with SF set and OF clear, so
        // the branch is taken. EAX=7 and EDX=3 give 4, so execution falls through.
        _zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(_reg0_nef_SUB_reg0_reg1);
        _sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(_reg0_nef_SUB_reg0_reg1);
        _oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_reg0_nef_SUB_reg0_reg1,_reg1_nef_LOAD1_EDX_edx,_reg2_nef_SUB_reg0);
        // If the branch faults, the first four instructions are complete. All six flags, EDI, EDX
        // and EAX are committed, and EIP advances by 10, the offset of the branch itself.
        try {
            _eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(_seg0_hef_LOAD_MEM_SEG_cs, _eip_nef_EIP_UPDATE_eip_x86length, _reg0_nef_LOAD0_IB_immediate, _zflag_nef_SUB_O32_FLAGS_reg0, _sflag_nef_SUB_O32_FLAGS_reg0, _oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        } catch (ProcessorException e) {
        _reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        _edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(_reg0_nef_LOAD0_EAX_eax);
        _cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_reg2_nef_SUB_reg0,_reg1_nef_LOAD1_EDX_edx);
        _pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_reg0_nef_SUB_reg0_reg1);
        _aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_reg0_nef_SUB_reg0_reg1,_reg1_nef_LOAD1_EDX_edx,_reg2_nef_SUB_reg0);
        _addr0_nef_MEM_RESET = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(_oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                cpu.setSignFlag(_sflag_nef_SUB_O32_FLAGS_reg0);
                cpu.setZeroFlag(_zflag_nef_SUB_O32_FLAGS_reg0);
                cpu.setAuxiliaryCarryFlag(_aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
                cpu.setParityFlag(_pflag_nef_SUB_O32_FLAGS_reg0);
                cpu.setCarryFlag(_cflag_nef_SUB_O32_FLAGS_reg2_reg1);
                cpu.edi = _edi_nef_STORE0_EDI_reg0;
                cpu.edx = _edx_nef_STORE0_EDX_reg0;
                cpu.eip += 10;
                cpu.eax = _eax_nef_STORE0_EAX_reg0;
                cpu.handleProtectedModeException(e);
                return _u_x86count;
        }
        // CF, PF and AF are needed only for the final state, so they are computed after the branch
        // succeeds.
        _cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(_reg2_nef_SUB_reg0,_reg1_nef_LOAD1_EDX_edx);
        _pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(_reg0_nef_SUB_reg0_reg1);
        _aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(_reg0_nef_SUB_reg0_reg1,_reg1_nef_LOAD1_EDX_edx,_reg2_nef_SUB_reg0);
        _addr0_nef_MEM_RESET = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // On the success path, no cpu register or flag is written before this point. Flags are
        // committed first, then EIP from the branch result (fall-through or target), then the
        // three registers.
        cpu.setOverflowFlag(_oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(_sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(_zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(_aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(_pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(_cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        cpu.eip = _eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag;
        cpu.edi = _edi_nef_STORE0_EDI_reg0;
        cpu.eax = _eax_nef_STORE0_EAX_reg0;
        cpu.edx = _edx_nef_STORE0_EDX_reg0;
        return _u_x86count;
    }


    /**
     * The byte length 12 and the count 5 match the EIP base and _u_x86count used in execute.
     */
    public int getX86Length() { return 12; }
    public int getX86Count() { return 5; }
    /**
     * This is the microcode sequence for the five instructions. It runs parallel to getPositions,
     * and both hold 24 entries.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
        152,
        206,
        14,
        308,
        3,
        12,
        169,
        155,
        0,
        14,
        308,
        3,
        16,
        169,
        209,
        0,
        152,
        217,
        16,
        167,
        2,
        8,
        5,
        156,
        };
    }
    /**
     * Each entry gives the byte offset at which that microcode's instruction ends. The values 2,
     * 5, 8, 10 and 12 mark the five instruction boundaries, and the exception paths add 2, 5 and
     * 10 to EIP.
     */
    public int[] getPositions()
    {
        return new int[] {
        2,
        2,
        5,
        5,
        5,
        5,
        5,
        5,
        5,
        8,
        8,
        8,
        8,
        8,
        8,
        8,
        10,
        10,
        10,
        10,
        12,
        12,
        12,
        12,
        };
    }
}
