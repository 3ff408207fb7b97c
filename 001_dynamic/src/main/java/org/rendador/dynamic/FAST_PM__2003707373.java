/*
 * Runs a fixed sequence of seven guest instructions against a Processor in protected mode, reading
 * and writing guest memory through DS and ending with an absolute jump whose target is loaded from
 * memory. execute works in four guarded stages, and every intermediate register and flag value
 * stays in locals until a fault or the very end. When a stage throws ProcessorException, its catch
 * rebuilds the flags and registers the earlier stages produced, advances eip by the byte offset
 * reached, passes the exception to handleProtectedModeException and returns. The remaining methods
 * report fixed metadata: length, instruction count, the microcode list, per-entry positions and a
 * printable listing.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each call to execute depends only on the Processor passed in and the
 * memory behind it, and one instance can be run repeatedly.
 */
public class FAST_PM__2003707373 extends ProtectedModeTemplateBlock
{
    public FAST_PM__2003707373() {
    }
    
    // Runs the compiled block; on a fault, the state of the instructions already completed
    // is committed before the exception is handed to the processor.
    public int execute(Processor cpu) {
        // Returned on every exit path, faulting or not, and equal to getX86Count(), so the caller
        // is told seven instructions whether or not a fault stopped the block early.
        int x86Count = 7;
        // DS is read once, and each stage derives its segment from this same reference, so all
        // four memory accesses use the DS in effect on entry.
        Segment ds = cpu.ds;
        Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The immediate 2678964 also appears in getMicrocodes, which ties this address to that
        // entry list.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2678964);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        // In the first stage a byte is loaded and the value reg0_nef_INC_reg0 computes from it is
        // stored back to the same address; the store sits inside the try, so a fault on either
        // access lands in the same handler.
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment0,
                    addr0_nef_ADDR_ID_addr0_immediate);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(segment0,
                    addr0_nef_ADDR_ID_addr0_immediate,
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0));
        } catch (ProcessorException e) {
            // Nothing has been committed yet and no flag is set, so the fault is reported at
            // offset 0 of the block with the processor state as it was on entry.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // tableBase is the base address that the next lines combine with an ebx-derived value
        // through ADDR_4EBX to form the second load address.
        int tableBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890384);
        int esi = cpu.esi;
        // The value starts from the esi copy read just above, and the result stays in a local;
        // cpu.ebx is not touched here, which lets a later fault commit ebx only in the catch
        // blocks.
        int reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi)));
        // 13 is the count handed to the SHR helpers, both for the value stored in ebx and, in the
        // catch blocks, for the carry, parity, zero, sign and overflow results.
        int reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13);
        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                reg1_nef_LOAD1_IB_immediate));
        int addr0_nef_ADDR_4EBX_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(tableBase,
                ebx_nef_STORE0_EBX_reg0);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_4EBX_addr0_ebx);
        } catch (ProcessorException e) {
            // cflag takes cpu.getCarryFlag() as an input and is computed before any setter runs,
            // so the flag passed in is the one on entry, not one altered in this handler.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            // Parity, zero and sign combine the SHR helpers with the INC results from the first
            // stage's byte, so both earlier instructions shape the committed flags; aflag below
            // comes only from the INC result.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean aflag_nef_INC_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890384), ebx_nef_STORE0_EBX_reg0);
            // Flags are committed before ebx and eip, so the handler sees every effect of the
            // instructions before the faulting one; eip advances by 11, a value also found in
            // getPositions.
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O8_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        
        // The third stage reads a byte at an address built from esi and from the dword just
        // loaded, which is kept as the new edi.
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi_nef_STORE0_EDI_reg0;
        // edi_nef_STORE0_EDI_reg0 is assigned inside the argument list, so the same value both
        // forms this address and is later committed to cpu.edi.
        int addr0_nef_ADDR_ESI_addr0_esi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0)), esi);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment2,
                    addr0_nef_ADDR_ESI_addr0_esi);
        } catch (ProcessorException e) {
            // These flag computations repeat the previous handler's exactly, because nothing since
            // then has changed flags; the differences are that edi is now also committed and eip
            // moves by 18.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean aflag_nef_INC_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0_nef_LOAD0_EBX_ebx,
                    reg1_nef_LOAD1_IB_immediate),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O8_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(reg0_hef_LOAD0_MEM_BYTE_seg0_addr0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi_nef_STORE0_EDI_reg0), esi);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O8_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx_nef_STORE0_BL_ebx_reg0;
        // ebx_nef_STORE0_BL_ebx_reg0 merges the byte just loaded with the ebx value from the
        // second stage; the result forms the last load address with base 1894376 and also becomes
        // the committed ebx.
        int addr0_nef_ADDR_4EBX_addr0_ebx1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1894376),
                ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ebx_nef_STORE0_EBX_reg0,
                reg0_hef_LOAD0_MEM_BYTE_seg0_addr01));
        int reg0_nef_INC_reg0;
        int esi_nef_STORE0_SI_esi_reg0;
        int eip_nef_JUMP_ABS_O32_cs_reg0;
        // The fourth stage loads the jump target and computes the new esi and the jump result; all
        // three are assigned inside the try, so Java does not treat them as definitely assigned in
        // the catch.
        try {
            int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3,
                    addr0_nef_ADDR_4EBX_addr0_ebx1);
            esi_nef_STORE0_SI_esi_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    reg0_nef_INC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            eip_nef_JUMP_ABS_O32_cs_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_ABS_O32_cs_reg0(cpu.cs,
                    reg0_hef_LOAD0_MEM_DWORD_seg0_addr01);
        } catch (ProcessorException e) {
            // Locals assigned in the try cannot be read here, so the esi result is recomputed from
            // the entry esi copy with the same helpers.
            int reg0_nef_INC_reg01;
            int esi_nef_STORE0_SI_esi_reg01 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    reg0_nef_INC_reg01 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
            // From here on, parity, auxiliary, zero, sign and overflow come from the O16 INC
            // helpers applied to the esi result, replacing the earlier stages' values, while carry
            // still comes from the SHR helper.
            boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg01);
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg01);
            boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg01);
            boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg01);
            boolean oflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg01);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1894376), ebx_nef_STORE0_BL_ebx_reg0);
            cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_SI_esi_reg01;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            // edi, esi and ebx are all committed and eip moves by 23 before the handler runs.
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        
        // On the success path the same flag values as in the last handler are computed from the
        // try's results, again reading carry before it is overwritten.
        boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(reg0_nef_LOAD0_EBX_ebx),
                ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(reg1_nef_LOAD1_IB_immediate));
        boolean pflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean zflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean sflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean oflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_INC_O16_FLAGS_reg0);
        cpu.setSignFlag(sflag_nef_INC_O16_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_INC_O16_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
        cpu.setParityFlag(pflag_nef_INC_O16_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
        // eip is assigned rather than incremented: the result of eip_nef_JUMP_ABS_O32_cs_reg0 on
        // cs and the loaded dword replaces it, unlike the relative offsets used when a fault stops
        // the block.
        cpu.eip = eip_nef_JUMP_ABS_O32_cs_reg0;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.esi = esi_nef_STORE0_SI_esi_reg0;
        cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
        return x86Count;
    }
    
    /**
     * 30 equals the final entry in getPositions, and the 7 below matches x86Count in execute, so
     * these constants must change together with the instruction sequence.
     */
    public int getX86Length() { return 30; }
    public int getX86Count() { return 7; }
    /**
     * A new array is built on every call, so a caller may modify the result without affecting
     * later calls; it has 41 entries and contains the three address immediates used in execute.
     */
    public int[] getMicrocodes() {
        return new int[] {
            14, 229, 2678964, 22, 54, 66, 151, 0, 204, 200, 199, 26, 13, 96, 200, 210, 14, 229, 1890384,
            330, 169, 206, 0, 14, 314, 313, 22, 81, 0, 48, 54, 40, 56, 2, 14, 229, 1894376, 330, 169, 345, 0,
        };
    }
    /**
     * Holds 41 entries, one for each microcode entry, rising without ever decreasing from 6 to 30;
     * the catch offsets 11, 18 and 23 in execute are among these values.
     */
    public int[] getPositions() {
        return new int[] {
            6, 6, 6, 6, 6, 6, 6, 6, 8, 8, 11, 11, 11, 11, 11, 11, 18, 18, 18, 18, 18, 18, 18, 21, 21, 21, 21, 21, 21, 23, 
            23, 23, 23, 30, 30, 30, 30, 30, 30, 30, 30,
        };
    }
    /**
     * Puts toString() on the first line, then one "index: code" line per microcode entry; since
     * the codes begin 14, 229, the lines after the header read "0: 14" and "1: 229".
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');
        return builder.toString();
    }
}
