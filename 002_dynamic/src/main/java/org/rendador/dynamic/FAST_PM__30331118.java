/*
 * Runs one fixed 65-byte run of 19 x86 instructions against the Processor passed to execute. It
 * reads a dword at DS:[ECX+2033448], stores that value plus one back, and derives a destination
 * index from the first read: the value is divided by 12, and the remainder times 8 is added to
 * EBX. It then copies two dwords with the MOVSD helpers from the offset held at SS:[ESP], and
 * writes that stack dword plus 8 back to [ESP]. Finally it compares EBP with the location's
 * reloaded value and either jumps back to its own first byte or falls through. Results stay in
 * locals and reach cpu only at the end or in a catch. The three getters report the block's length,
 * its instruction count and two 91-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so every call to execute works only on the Processor argument and its own
 * locals. Running the block twice on the same cpu therefore depends only on the state that cpu
 * holds at the time. The getters return constants or freshly built arrays, so they can be called
 * in any order and at any time.
 */
public class FAST_PM__30331118
    extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{


    /**
     * Returns 19 on every path, whether it succeeds or a helper throws, so the caller always gets
     * the block's instruction count. On success, EIP takes the value returned by the jump helper
     * instead of an increment. The method reads cpu.ds, ecx, ss, esp, es, ebx, ebp,
     * eflagsDirection, cs and eip. It writes only EAX, EDX, ESI, EDI, EIP and the six arithmetic
     * flags. ESP, EBP, EBX and ECX are never assigned.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu) {
        // On a fault, each handler commits the registers and flags of the instructions
        // completed so far, advances EIP to the faulting instruction and raises the exception.
        Segment ds;
        // DS and ECX are read once here and reused for all four accesses to DS:[ECX+2033448]. All
        // of them therefore address the location computed from the register values at block entry.
        Segment segment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int ecx;
        // The offset is the ECX value with the immediate 2033448 applied through the address
        // helpers. For ECX = 16, the offset is 2033464.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                ecx = cpu.ecx), 2033448);
        int dividend;
        try {
            // This first read supplies the dividend. On the fast path it is passed to the division
            // helpers only after the stack read further down.
            dividend = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment0, addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                    ecx), 2033448);
            // The very first instruction faulted, so EIP stays at the block start. No register or
            // flag has been written yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // Reads the same location again for the instruction the handler below places at offset 18.
        // No store has happened between the two reads.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx), 2033448);
        int counter;
        try {
            counter = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, addr1);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0;
            // The fast path has not computed the division yet, so this handler rebuilds it from
            // the saved dividend. ESI is set to 12, EAX to the dividend, and EDX to EAX shifted
            // right arithmetically by 31; then the IDIV helpers run. By x86 IDIV rules, a dividend
            // of 100 gives EDX 0, quotient 8 and remainder 4. A dividend of -100 gives EDX -1,
            // quotient -8 and remainder -4.
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                    eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dividend),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            int edx_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                    eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            // At this point ESI holds the divisor 12. Later it is replaced by the incremented
            // counter, and after that by the stack value.
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12));
            // Each SAR flag helper receives the current cpu flag along with the shift count 31
            // loaded as an immediate byte. This handler then commits CF, PF, ZF, SF and OF. The
            // auxiliary carry flag is not set here, so it keeps whatever value cpu already had.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx), 2033448);
            // Flags and registers are committed before EIP is adjusted and before
            // handleProtectedModeException runs. This way the exception is raised against the
            // state left by the instructions that completed.
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.edx = edx_nef_IDIV_O32_reg0_eax_edx;
            cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // 18 is the offset, from the block start, of the instruction whose read just failed.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx), 2033448);
        // The loaded value passes through ESI and the INC helper, so from here on the ESI value
        // used by the handlers is counter + 1. For example, 41 becomes 42. 0x7FFFFFFF becomes
        // 0x80000000, which gives INC results with SF and OF set.
        int incrementedCounter = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter)))));
        try {
            // Writes counter + 1 back to the same DS:[ECX+2033448] location it was read from.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment2, addr2, incrementedCounter);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0;
            // Division by the constant 12 of a sign-extended EDX:EAX never has a zero divisor, and
            // its quotient always fits in 32 bits. The division therefore has no failing case, and
            // the IDIV helpers sit outside any try.
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                    eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dividend),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            // EDX becomes the IDIV remainder scaled by 8, through an address computation with a
            // zero base and EDX as the index scaled by 8. A remainder of 4 gives 32, and a
            // remainder of -4 gives -32.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0),
                    ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                    eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))))));
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            // EDI is EBX plus the scaled remainder. With EBX = 0x2000 and EDX = 32, EDI becomes
            // 0x2020. The first MOVSD later uses this value as its destination offset.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.ebx), edx_nef_STORE0_EDX_reg0)));
            // The INC flag set replaces the SAR results for OF, SF, ZF, AF and PF. CF is still
            // taken from the SAR, because by x86 rules INC leaves the carry flag unchanged.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            // Every INC flag is computed from the same counter + 1 value. For counter = -1, the
            // result is 0, so ZF is set and SF is clear.
            boolean pflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean aflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean zflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean sflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean oflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx), 2033448);
            cpu.setOverflowFlag(oflag_nef_INC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // 35 is the offset of the store that failed. The division, the two address
            // computations and the INC before it have all completed, so their results are
            // committed.
            cpu.eip += 35;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        Segment ss;
        // SS and ESP are read once and reused for both stack reads and the stack write. Because
        // the block never assigns ESP, all three address the same SS:[ESP] dword.
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int esp;
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp = cpu.esp);
        int sourceOffset;
        try {
            // The dword at SS:[ESP] becomes the source offset for the first MOVSD.
            sourceOffset = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3, addr3);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0;
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                    eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dividend),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            // This handler commits the same registers and flags as the store handler above,
            // because nothing between the store and this read changes them. Only the EIP offset
            // differs.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0),
                    ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                    eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)))))));
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.ebx), edx_nef_STORE0_EDX_reg0)));
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean aflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean zflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean sflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean oflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            cpu.setOverflowFlag(oflag_nef_INC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // 41 is the offset of the stack read that failed.
            cpu.eip += 41;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // ES is read here, just before the two copies, which are the only place it is used.
        Segment es = cpu.es;
        int eax_nef_STORE0_EAX_reg0;
        int edx_nef_STORE0_EDX_reg0;
        // The division and the two address computations belong to instructions before the store at
        // offset 35. They are evaluated only here, once every earlier access has succeeded, and
        // only the values needed later are kept. The handlers above rebuild these values on their
        // own.
        int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.ebx),
                edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0),
                ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dividend),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))))))))));
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // ESI takes the dword read from the stack, replacing counter + 1 as the source offset.
        int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(sourceOffset);
        try {
            // Copies one dword from DS:ESI to ES:EDI. If this fails, neither index has advanced
            // yet, so the handler commits the pre-copy EDI and ESI and moves EIP to offset 44.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_MOVSD_A32_es_edi_seg0_esi(es, edi_nef_STORE0_EDI_reg0, segment5, esi_nef_STORE0_ESI_reg0);
        } catch (ProcessorException e) {
            // The fast path never keeps the IDIV quotient, because EAX is later replaced by a
            // fresh read. Handlers that fault before that read compute the quotient here, so the
            // committed EAX matches the completed division.
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                    eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean aflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean zflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean sflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean oflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_INC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // 44 is the offset of the first copy instruction.
            cpu.eip += 44;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        boolean eflagsDirection;
        // The direction flag is read once, and each MOVSD index helper steps its register
        // according to it. With DF clear, EDI goes from 0x2020 to 0x2024 after the first copy and
        // to 0x2028 after the second; with DF set, it goes down by 4 each time instead.
        int edi_nef_MOVSD_A32_dflag_edi = ProtectedModeUCodeStaticMethods.edi_nef_MOVSD_A32_dflag_edi(eflagsDirection = cpu.eflagsDirection,
                edi_nef_STORE0_EDI_reg0);
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi_nef_MOVSD_A32_dflag_esi = ProtectedModeUCodeStaticMethods.esi_nef_MOVSD_A32_dflag_esi(eflagsDirection,
                esi_nef_STORE0_ESI_reg0);
        try {
            // The second copy uses the indices already stepped once, so it moves the dword next to
            // the first one.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_MOVSD_A32_es_edi_seg0_esi(es, edi_nef_MOVSD_A32_dflag_edi,
                    segment6, esi_nef_MOVSD_A32_dflag_esi);
        } catch (ProcessorException e) {
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                    eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            // The first copy finished, so EDI and ESI are committed one step past their starting
            // values, and EIP points at the second copy, at offset 45.
            int edi_nef_MOVSD_A32_dflag_edi1 = ProtectedModeUCodeStaticMethods.edi_nef_MOVSD_A32_dflag_edi(eflagsDirection,
                    edi_nef_STORE0_EDI_reg0);
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean aflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean zflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean sflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean oflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_INC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_MOVSD_A32_dflag_edi1;
            cpu.esi = esi_nef_MOVSD_A32_dflag_esi;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            cpu.eip += 45;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // Reads the same SS:[ESP] dword as the earlier stack read. The two MOVSD copies lie
        // between the two reads.
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp);
        int stackValue;
        try {
            // This value, plus 8, becomes EDI and is then written back to [ESP].
            stackValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment7, addr7);
        } catch (ProcessorException e) {
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                    eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            // Both copies completed, so this handler steps ESI and EDI twice from their pre-copy
            // values. For example, 0x1000 becomes 0x1008 when DF is clear.
            int esi_nef_MOVSD_A32_dflag_esi1 = ProtectedModeUCodeStaticMethods.esi_nef_MOVSD_A32_dflag_esi(eflagsDirection,
                    esi_nef_MOVSD_A32_dflag_esi);
            int edi_nef_MOVSD_A32_dflag_edi1 = ProtectedModeUCodeStaticMethods.edi_nef_MOVSD_A32_dflag_edi(eflagsDirection,
                    ProtectedModeUCodeStaticMethods.edi_nef_MOVSD_A32_dflag_edi(eflagsDirection,
                    edi_nef_STORE0_EDI_reg0));
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            boolean pflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean aflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean zflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean sflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            boolean oflag_nef_INC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(counter))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            cpu.setOverflowFlag(oflag_nef_INC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_MOVSD_A32_dflag_edi1;
            cpu.esi = esi_nef_MOVSD_A32_dflag_esi1;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // 46 is the offset of the second stack read.
            cpu.eip += 46;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr8 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ecx), 2033448);
        int loadedEax;
        try {
            // This is the fourth access to DS:[ECX+2033448], made after the counter + 1 store and
            // the two copies. The value becomes EAX and the right operand of the final comparison.
            loadedEax = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment8, addr8);
        } catch (ProcessorException e) {
            int eax_nef_IDIV_O32_reg0_eax_edx = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(12))),
                    eax_nef_STORE0_EAX_reg0,
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31))));
            int esi_nef_MOVSD_A32_dflag_esi1 = ProtectedModeUCodeStaticMethods.esi_nef_MOVSD_A32_dflag_esi(eflagsDirection,
                    esi_nef_MOVSD_A32_dflag_esi);
            // EDI is the stack value plus 8, committed because the addition finished before this
            // read. The ADD flags now replace the INC set, CF included.
            int edi_nef_STORE0_EDI_reg01 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            // Worked ADD cases. 0xFFFFFFFC + 8 gives 4 with CF set and OF clear. 0x7FFFFFFC + 8
            // gives 0x80000004 with OF and SF set and CF clear.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ecx), 2033448);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg01;
            cpu.esi = esi_nef_MOVSD_A32_dflag_esi1;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_IDIV_O32_reg0_eax_edx;
            // 52 is the offset of the failed read, which follows the ADD instruction.
            cpu.eip += 52;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        Segment segment9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr9 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp);
        int edi_nef_STORE0_EDI_reg01;
        // The computed EDI is both the value stored to [ESP] and the EDI committed afterwards. A
        // stack value of 0x3000 stores and commits 0x3008.
        int reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg01 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment9, addr9, reg0_nef_LOAD0_EDI_edi);
        } catch (ProcessorException e) {
            // The read at offset 52 succeeded, so this handler commits EAX as the reloaded value
            // instead of the quotient.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
            int esi_nef_MOVSD_A32_dflag_esi1 = ProtectedModeUCodeStaticMethods.esi_nef_MOVSD_A32_dflag_esi(eflagsDirection,
                    esi_nef_MOVSD_A32_dflag_esi);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(stackValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg01;
            cpu.esi = esi_nef_MOVSD_A32_dflag_esi1;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // 58 is the offset of the write to [ESP] that failed.
            cpu.eip += 58;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // From here on, the committed EAX is the reloaded value, and the quotient from the
        // division is dropped.
        int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedEax);
        // ESI is stepped twice past the stack value, matching the two completed copies. The
        // committed EDI is instead the stack value plus 8.
        int esi_nef_MOVSD_A32_dflag_esi1 = ProtectedModeUCodeStaticMethods.esi_nef_MOVSD_A32_dflag_esi(eflagsDirection,
                esi_nef_MOVSD_A32_dflag_esi);
        Segment cs = cpu.cs;
        // The next sequential EIP is the current EIP plus 65, which is the address just past the
        // block.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                65);
        // The jump displacement -65 is relative to that next EIP. If the jump is taken, it lands
        // at (E + 65) - 65 = E, the block's own first byte, so the block repeats while the
        // condition holds.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-65);
        int reg0_nef_LOAD0_EBP_ebp;
        int reg1_nef_LOAD1_EAX_eax;
        int reg0_nef_SUB_reg0_reg1;
        // EBP minus EAX is computed only for its flags; EBP is never assigned, so this acts as a
        // comparison. The JG helper receives ZF, SF and OF, and by x86 rules a JG is taken when ZF
        // is clear and SF equals OF.
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EBP_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp),
                reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg01)));
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int reg2_nef_SUB_reg0;
        // Worked JG cases. EBP = 10 and EAX = 3 give 7, so the jump is taken and EIP returns to E.
        // EBP = 3 and EAX = 3 set ZF, so execution falls through to E + 65. EBP = 0x80000000 and
        // EAX = 1 give 0x7FFFFFFF with SF clear and OF set, so the jump is not taken.
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EAX_eax,
                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EBP_ebp));
        int eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag;
        try {
            // The jump helper also receives CS and may throw. Its handler commits all register
            // results and the full SUB flag set, and points EIP at the jump at offset 63.
            eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_SUB_O32_FLAGS_reg0,
                    sflag_nef_SUB_O32_FLAGS_reg0, oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        } catch (ProcessorException e) {
            int esi_nef_MOVSD_A32_dflag_esi2 = ProtectedModeUCodeStaticMethods.esi_nef_MOVSD_A32_dflag_esi(eflagsDirection,
                    esi_nef_MOVSD_A32_dflag_esi);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                    reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg01;
            cpu.esi = esi_nef_MOVSD_A32_dflag_esi2;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            cpu.eip += 63;
            cpu.handleProtectedModeException(e);
            return 19;
        }
        // CF, PF and AF are derived after the jump, because the branch needs only ZF, SF and OF.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                reg1_nef_LOAD1_EAX_eax);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Only the SUB flags are committed on success. The subtraction produces all six of OF, SF,
        // ZF, AF, PF and CF, so the SAR, INC and ADD flag values never reach cpu on this path. The
        // direction flag is left untouched.
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // EIP is replaced with the jump helper's result, which is either the block start or the
        // address 65 bytes past it.
        cpu.eip = eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag;
        cpu.edi = edi_nef_STORE0_EDI_reg01;
        cpu.esi = esi_nef_MOVSD_A32_dflag_esi1;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        cpu.eax = eax_nef_STORE0_EAX_reg01;
        // Same count as every fault path and as getX86Count.
        return 19;
    }

    /**
     * The same 65 used as the instruction-length argument to the EIP update in execute, and
     * negated as the jump displacement.
     */
    public int getX86Length() {
        return 65;
    }


    /**
     * Matches the value execute returns on every path, whether it succeeds or faults.
     */
    public int getX86Count() {
        return 19;
    }


    public int[] getMicrocodes() {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls. It has 91 entries, the same length as the array from getPositions.
        int[] microcodes = new int[91];
        microcodes[0] = 14;
        microcodes[1] = 308;
        microcodes[2] = 229;
        microcodes[3] = 1832;
        microcodes[4] = 169;
        microcodes[5] = 155;
        microcodes[6] = 0;
        microcodes[7] = 152;
        microcodes[8] = 209;
        microcodes[9] = 255;
        microcodes[10] = 12;
        microcodes[11] = 207;
        microcodes[12] = 220;
        microcodes[13] = 26;
        microcodes[14] = 31;
        microcodes[15] = 360;
        microcodes[16] = 209;
        microcodes[17] = 646;
        microcodes[18] = 204;
        microcodes[19] = 358;
        microcodes[20] = 14;
        microcodes[21] = 308;
        microcodes[22] = 229;
        microcodes[23] = 1832;
        microcodes[24] = 169;
        microcodes[25] = 207;
        microcodes[26] = 0;
        microcodes[27] = 14;
        microcodes[28] = 229;
        microcodes[29] = 0;
        microcodes[30] = 337;
        microcodes[31] = 79;
        microcodes[32] = 209;
        microcodes[33] = 0;
        microcodes[34] = 204;
        microcodes[35] = 54;
        microcodes[36] = 207;
        microcodes[37] = 170;
        microcodes[38] = 14;
        microcodes[39] = 310;
        microcodes[40] = 309;
        microcodes[41] = 79;
        microcodes[42] = 206;
        microcodes[43] = 0;
        microcodes[44] = 204;
        microcodes[45] = 14;
        microcodes[46] = 308;
        microcodes[47] = 229;
        microcodes[48] = 1832;
        microcodes[49] = 161;
        microcodes[50] = 0;
        microcodes[51] = 5;
        microcodes[52] = 311;
        microcodes[53] = 169;
        microcodes[54] = 207;
        microcodes[55] = 0;
        microcodes[56] = 14;
        microcodes[57] = 573;
        microcodes[58] = 14;
        microcodes[59] = 573;
        microcodes[60] = 5;
        microcodes[61] = 311;
        microcodes[62] = 169;
        microcodes[63] = 206;
        microcodes[64] = 0;
        microcodes[65] = 208;
        microcodes[66] = 168;
        microcodes[67] = 8;
        microcodes[68] = 20;
        microcodes[69] = 206;
        microcodes[70] = 202;
        microcodes[71] = 14;
        microcodes[72] = 308;
        microcodes[73] = 229;
        microcodes[74] = 1832;
        microcodes[75] = 169;
        microcodes[76] = 155;
        microcodes[77] = 0;
        microcodes[78] = 208;
        microcodes[79] = 5;
        microcodes[80] = 311;
        microcodes[81] = 161;
        microcodes[82] = 0;
        microcodes[83] = 241;
        microcodes[84] = 192;
        microcodes[85] = 16;
        microcodes[86] = 167;
        microcodes[87] = 2;
        microcodes[88] = 8;
        microcodes[89] = -65;
        microcodes[90] = 138;
        return microcodes;
    }


    public int[] getPositions() {
        // A new 91-entry array is built on each call. Its values never decrease, run from 6 to 65
        // (the value getX86Length returns), and take 19 distinct values, the count getX86Count
        // reports. Each EIP offset the fault handlers in execute add, namely 18, 35, 41, 44, 45,
        // 46, 52, 58 and 63, appears among these values.
        int[] positions = new int[91];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 13;
        positions[10] = 13;
        positions[11] = 13;
        positions[12] = 16;
        positions[13] = 16;
        positions[14] = 16;
        positions[15] = 16;
        positions[16] = 16;
        positions[17] = 16;
        positions[18] = 18;
        positions[19] = 18;
        positions[20] = 24;
        positions[21] = 24;
        positions[22] = 24;
        positions[23] = 24;
        positions[24] = 24;
        positions[25] = 24;
        positions[26] = 24;
        positions[27] = 31;
        positions[28] = 31;
        positions[29] = 31;
        positions[30] = 31;
        positions[31] = 31;
        positions[32] = 31;
        positions[33] = 31;
        positions[34] = 32;
        positions[35] = 32;
        positions[36] = 32;
        positions[37] = 32;
        positions[38] = 35;
        positions[39] = 35;
        positions[40] = 35;
        positions[41] = 35;
        positions[42] = 35;
        positions[43] = 35;
        positions[44] = 41;
        positions[45] = 41;
        positions[46] = 41;
        positions[47] = 41;
        positions[48] = 41;
        positions[49] = 41;
        positions[50] = 41;
        positions[51] = 44;
        positions[52] = 44;
        positions[53] = 44;
        positions[54] = 44;
        positions[55] = 44;
        positions[56] = 45;
        positions[57] = 45;
        positions[58] = 46;
        positions[59] = 46;
        positions[60] = 49;
        positions[61] = 49;
        positions[62] = 49;
        positions[63] = 49;
        positions[64] = 49;
        positions[65] = 52;
        positions[66] = 52;
        positions[67] = 52;
        positions[68] = 52;
        positions[69] = 52;
        positions[70] = 52;
        positions[71] = 58;
        positions[72] = 58;
        positions[73] = 58;
        positions[74] = 58;
        positions[75] = 58;
        positions[76] = 58;
        positions[77] = 58;
        positions[78] = 61;
        positions[79] = 61;
        positions[80] = 61;
        positions[81] = 61;
        positions[82] = 61;
        positions[83] = 63;
        positions[84] = 63;
        positions[85] = 63;
        positions[86] = 63;
        positions[87] = 65;
        positions[88] = 65;
        positions[89] = 65;
        positions[90] = 65;
        return positions;
    }


}
